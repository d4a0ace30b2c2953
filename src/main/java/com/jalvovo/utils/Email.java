/*
 * Sends a plain-text mail with a fixed subject, from the configured sender address, to one
 * recipient.
 */
package com.jalvovo.utils;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.stereotype.Component;

/**
 * 发送邮件，SMTP服务器与发件人见application.yml中的spring.mail
 *
 */
@Component
public class Email {

    private static JavaMailSender mailSender;
    private static String from;

    /**
     * Spring calls this constructor and it fills the static fields, so the static sendEmail works
     * only after the bean exists; before that, mailSender is null.
     */
    public Email(JavaMailSender mailSender, @Value("${spring.mail.username}") String from) {
        Email.mailSender = mailSender;
        Email.from = from;
    }

    public static void sendEmail(String to, String text) {
        SimpleMailMessage message = new SimpleMailMessage();
        message.setFrom(from);
        message.setTo(to);
        message.setSubject("物业缴费验证码");
        message.setText(text);
        mailSender.send(message);
    }
}
