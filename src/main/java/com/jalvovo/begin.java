/*
 * Starts the Spring Boot application; @SpringBootApplication scans this package and its
 * subpackages for the controllers and configuration.
 */
package com.jalvovo;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 项目初始化
 *
 */
@SpringBootApplication
public class begin {

    public static void main(String[] args) {
        SpringApplication.run(begin.class, args);
    }

}
