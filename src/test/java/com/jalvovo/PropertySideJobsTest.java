/*
 * Checks the property-side handlers end to end. Each test calls handlers through the inherited
 * helpers and reads the replies or rows directly. The image test writes a file into a fixed folder
 * and fetches it over /image/.
 */
package com.jalvovo;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * The property side: its login on the seeded admin, announcements, the houses of a building, and the served images.
 */
class PropertySideJobsTest extends ApiTest {

    @Test
    void adminLogsInWithTheRightPasswordOnly() throws Exception {
        // admin with admin123 is the seeded account. A wrong password and an unknown username both
        // answer code 500.
        JsonNode r = call("admin/login", "username", "admin", "password", "admin123");
        assertEquals(200, r.get("code").asInt());
        assertEquals("admin", r.at("/data/username").asText());
        assertEquals(500, call("admin/login", "username", "admin", "password", "wrong").get("code").asInt());
        assertEquals(500, call("admin/login", "username", "nobody", "password", "admin123").get("code").asInt());
    }

    @Test
    void announcementsAreListedNewestFirstUntilWithdrawn() throws Exception {
        // An old entry is inserted straight into the table with a 2020 time, so the one submitted
        // next must be listed before it.
        jdbc.update("INSERT INTO announcement (title, content, time) VALUES (?, ?, ?)",
                "旧公告", "上月停电", LocalDateTime.of(2020, 1, 1, 0, 0));
        call("announcement/submit", "title", "停水通知", "content", "明天停水");
        JsonNode list = call("announcement/list").get("data");
        assertEquals("停水通知", list.at("/0/title").asText());
        assertEquals("旧公告", list.at("/1/title").asText());

        // Withdrawing the first listed id leaves only the old entry.
        call("announcement/withdraw", "id", list.at("/0/id").asInt());
        assertEquals(1, call("announcement/list").get("data").size());
    }

    @Test
    void housesOfABuildingShowTheirResidents() throws Exception {
        addUser("13800000001", 2, 1);
        // The third of building 1's six houses is floor 2, number 1, the one just taken. The
        // fourth stays free, so its userEntity is null.
        JsonNode houses = call("house/listbybuildid", "buildingId", 1).get("data");
        assertEquals(6, houses.size());
        assertEquals(2, houses.at("/2/floor").asInt());
        assertEquals(1, houses.at("/2/number").asInt());
        assertEquals("13800000001", houses.at("/2/userEntity/phoneNumber").asText());
        assertTrue(houses.at("/3/userEntity").isNull());
    }

    @Test
    void imagesAreServedFromTheImageFolder() throws Exception {
        // The application is expected to serve /image/ from this folder; the test creates the
        // folder when it is absent.
        Path folder = Path.of("C:/Study/生产实习/img");
        Files.createDirectories(folder);
        Path image = Files.writeString(folder.resolve("test.txt"), "an image");
        try {
            assertEquals("an image", mvc.perform(get("/image/test.txt")).andReturn().getResponse()
                    .getContentAsString(StandardCharsets.UTF_8));
        } finally {
            // The file is removed in finally, so a failed assertion leaves nothing behind.
            Files.delete(image);
        }
    }
}
