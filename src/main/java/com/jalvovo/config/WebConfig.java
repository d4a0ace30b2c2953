/*
 * Registers a Spring MVC resource handler so image files are served straight from a folder on the
 * local disk.
 */
package com.jalvovo.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class WebConfig implements WebMvcConfigurer {
    /**
     * 用于指定静态资源的位置
     *
     * @param registry 资源处理器注册表
     */

    //实现图片的读取
    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
        // A request such as /image/a.png reads a.png from that folder; the location needs its
        // trailing slash to be treated as a directory.
        registry.addResourceHandler("/image/**").addResourceLocations("file:C://Study//生产实习//img/");
    }

}
