/*
 * Walks resident requests through their handlers. A resident is added first, requests are
 * submitted for them, and then listings, state changes and deletion are checked through the
 * replies. The parameterized test runs the save, info, update and delete handlers of four request
 * kinds, each with one JSON template. The last test checks that banned words stop a submission
 * before any row is written.
 */
package com.jalvovo;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * What residents hand in: complaints, repair requests and return reports, and the generic handlers of each.
 */
class RequestJobsTest extends ApiTest {

    @Test
    void complaintIsReceivedThenFinished() throws Exception {
        int uid = addUser("13800000001", 1, 1);
        // An accepted submission answers code 0, the R default.
        assertEquals(0, call("complaints/submit", "userId", uid, "content", "楼道灯坏了").get("code").asInt());
        JsonNode mine = call("complaints/listbyid", "uid", uid).get("data");
        assertEquals(1, mine.size());
        // The listing nests the resident and, inside the resident, their house; here that house is
        // on floor 1.
        assertEquals(1, mine.at("/0/userEntity/houseEntity/floor").asInt());
        int id = mine.at("/0/id").asInt();

        // finishing waits for receiving: state 0 -> 1 -> 2
        call("complaints/finish", "id", id);
        assertEquals(0, call("complaints/listall").at("/data/0/state").asInt());
        call("complaints/receive", "id", id);
        assertEquals(1, call("complaints/listall").at("/data/0/state").asInt());
        call("complaints/finish", "id", id);
        assertEquals(2, call("complaints/listall").at("/data/0/state").asInt());

        // the complaint stays listed once its resident is deleted
        call("user/deleteUser", "id", uid, "buildingId", 1, "floor", 1, "number", 1);
        assertEquals(1, call("complaints/listall").get("data").size());
        assertEquals(1, call("complaints/listbyid", "uid", uid).get("data").size());
    }

    @Test
    void repairIsChecked() throws Exception {
        int uid = addUser("13800000001", 1, 1);
        call("repair/submit", "userId", uid, "content", "水管漏水");
        // This listing takes the resident id under the name id, not uid as the complaint listing
        // does.
        JsonNode mine = call("repair/listbyuid", "id", uid).get("data");
        assertEquals(1, mine.size());
        assertEquals(0, mine.at("/0/state").asInt());

        // The current state 0 is passed, and the request comes back with state 1.
        call("repair/checkrepair", "id", mine.at("/0/id").asInt(), "state", 0);
        JsonNode all = call("repair/list").get("data");
        assertEquals(1, all.at("/0/state").asInt());
        // The full listing nests the resident and their house too; house number 1 is the one
        // addUser picked.
        assertEquals(1, all.at("/0/userEntity/houseEntity/number").asInt());

        call("user/deleteUser", "id", uid, "buildingId", 1, "floor", 1, "number", 1);
        assertEquals(1, call("repair/list").get("data").size());
    }

    @Test
    void returnIsReportedThenWithdrawn() throws Exception {
        int uid = addUser("13800000001", 2, 2);
        // The house id is read from the user row, since addUser answers only the user id.
        int houseId = jdbc.queryForObject("SELECT house_id FROM user WHERE id = ?", Integer.class, uid);
        call("returnstatistical/submit", "userId", uid, "houseId", houseId);
        JsonNode mine = call("returnstatistical/listbyid", "uid", uid).get("data");
        assertEquals(1, mine.size());
        assertEquals(2, mine.at("/0/houseEntity/floor").asInt());
        assertEquals(1, call("returnstatistical/list").get("data").size());

        call("returnstatistical/withdraw", "id", mine.at("/0/id").asInt());
        // After the withdrawal the report no longer appears, so the list is empty.
        assertEquals(0, call("returnstatistical/list").get("data").size());
    }

    /**
     * The columns are the URL path, the table, the key the info reply uses, one field, its saved
     * value as text, and the body to save. For example, the last row saves houseId 3 to
     * return_statistical and reads it back under returnStatistical.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
            "user | user | user | name | 张三 | {\"name\":\"张三\",\"phoneNumber\":\"13800000009\",\"balance\":0}",
            "complaints | complaints | complaints | content | 噪音 | {\"userId\":1,\"content\":\"噪音\",\"state\":0}",
            "repair | repair | repair | content | 漏水 | {\"userId\":1,\"content\":\"漏水\",\"state\":0}",
            "returnstatistical | return_statistical | returnStatistical | houseId | 3 | {\"userId\":1,\"houseId\":3}"})
    void genericHandlersSaveShowUpdateAndDelete(String path, String table, String key, String field, String saved,
                                                String json) throws Exception {
        postJson(path + "/save", json);
        // The newest row has the highest id, since the tables are emptied before each test.
        int id = jdbc.queryForObject("SELECT MAX(id) FROM " + table, Integer.class);
        assertEquals(saved, call(path + "/info/" + id).at("/" + key + "/" + field).asText());

        // The field is set to the string 4 for every kind, including the numeric houseId, and it
        // is read back as the text 4.
        postJson(path + "/update", "{\"id\":" + id + ",\"" + field + "\":\"4\"}");
        assertEquals("4", call(path + "/info/" + id).at("/" + key + "/" + field).asText());

        postJson(path + "/delete", "[" + id + "]");
        // Once the row is deleted, info answers null under the key.
        assertTrue(call(path + "/info/" + id).get(key).isNull());
    }

    @Test
    void bannedWordsAreRefused() throws Exception {
        int uid = addUser("13800000001", 1, 1);
        // Content holding a banned word is refused with code 500 for both complaints and repairs,
        // and no row is saved in either table.
        JsonNode complaint = call("complaints/submit", "userId", uid, "content", "物业都是王八蛋");
        assertEquals(500, complaint.get("code").asInt());
        assertEquals(500, call("repair/submit", "userId", uid, "content", "shit, the pipe broke").get("code").asInt());
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM complaints", Integer.class)
                + jdbc.queryForObject("SELECT COUNT(*) FROM repair", Integer.class));
    }
}
