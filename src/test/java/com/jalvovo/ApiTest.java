/*
 * Base of the API tests. It boots the application with MockMvc and offers helpers that call
 * handlers under /property_management/ with GET parameters or a POSTed JSON body, then parse the
 * reply. Subclasses build their scenarios from call, postJson and addUser, and check rows directly
 * through the shared JdbcTemplate.
 */
package com.jalvovo;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import java.nio.charset.StandardCharsets;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Runs the whole application against the MariaDB test database, emptied of residents and their requests before each test.
 */
@SpringBootTest
@AutoConfigureMockMvc
abstract class ApiTest {
    @Autowired
    MockMvc mvc;
    @Autowired
    JdbcTemplate jdbc;

    @BeforeEach
    void emptyDatabase() {
        // Admin and house rows stay, because the tests rely on the seeded admin and houses; only
        // the house occupancy is reset below.
        for (String table : new String[]{"user", "complaints", "repair", "return_statistical", "announcement"})
            jdbc.update("DELETE FROM " + table);
        // Every house becomes free again, so addUser can use any floor and number in each test.
        jdbc.update("UPDATE house SET state = 0, uid = NULL, name = NULL");
    }

    /** Calls a handler under /property_management/ with request parameters given as name, value, name, value, ... */
    JsonNode call(String path, Object... params) throws Exception {
        MockHttpServletRequestBuilder request = get("/property_management/" + path);
        // Arguments come in name, value pairs. Each value goes through String.valueOf, so numbers
        // can be passed as they are.
        for (int i = 0; i < params.length; i += 2)
            request.param((String) params[i], String.valueOf(params[i + 1]));
        return send(request);
    }

    JsonNode postJson(String path, String json) throws Exception {
        return send(post("/property_management/" + path).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    private JsonNode send(MockHttpServletRequestBuilder request) throws Exception {
        // The body is read as UTF-8 so Chinese text in replies survives, and it is parsed whatever
        // the response status.
        String body = mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return new ObjectMapper().readTree(body);
    }

    /** Adds a resident to the free house 1-floor-number through user/adduser and answers its id. */
    int addUser(String phoneNumber, int floor, int number) throws Exception {
        // The reply is ignored; the new id is read from the database by its phone number instead.
        call("user/adduser", "name", "张三", "phoneNumber", phoneNumber, "password", "pw",
                "buildingId", 1, "floor", floor, "number", number, "state", 1);
        return jdbc.queryForObject("SELECT id FROM user WHERE phone_number = ?", Integer.class, phoneNumber);
    }
}
