/*
 * Drives the user handlers end to end. Each test adds residents through addUser, calls handlers,
 * and checks the replies and the user and house rows. Fee payment is traced through a real mail:
 * the code is sent to an in-memory SMTP server, taken from the message body, and spent on a given
 * number of months.
 */
package com.jalvovo;

import com.fasterxml.jackson.databind.JsonNode;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetupTest;
import jakarta.mail.internet.MimeMessage;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import java.time.LocalDateTime;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The jobs of the user controller: residents added and removed by the property, login, balance and the mailed fee codes.
 */
class ResidentJobsTest extends ApiTest {
    /**
     * GreenMail's SMTP server, on its test port, catches the mails carrying the codes.
     */
    @RegisterExtension
    static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP);

    @Test
    void addUserPutsTheResidentInAFreeHouse() throws Exception {
        int id = addUser("13800000001", 2, 1);
        // Adding a resident marks the house as taken with state 1 and copies the resident's id and
        // name into it.
        Map<String, Object> house = jdbc.queryForMap("SELECT * FROM house WHERE building_id = 1 AND floor = 2 AND number = 1");
        assertEquals(1, house.get("state"));
        assertEquals(id, house.get("uid"));
        assertEquals("张三", house.get("name"));
    }

    @Test
    void loginAnswersTheResidentWithItsHouse() throws Exception {
        addUser("13800000001", 1, 2);
        JsonNode r = call("user/login", "phoneNumber", "13800000001", "password", "pw");
        assertEquals(200, r.get("code").asInt());
        // Login answers the resident with their house nested inside; here it is house number 2.
        assertEquals(2, r.at("/data/houseEntity/number").asInt());
    }

    @Test
    void deleteUserFreesTheHouse() throws Exception {
        int id = addUser("13800000001", 1, 1);
        // Deleting answers code 0, removes the user row, and frees the house: state becomes 0, and
        // uid and name become null.
        assertEquals(0, call("user/deleteUser", "id", id, "buildingId", 1, "floor", 1, "number", 1).get("code").asInt());
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM user", Integer.class));
        Map<String, Object> house = jdbc.queryForMap("SELECT * FROM house WHERE building_id = 1 AND floor = 1 AND number = 1");
        assertEquals(0, house.get("state"));
        assertEquals(null, house.get("uid"));
        assertEquals(null, house.get("name"));
    }

    @Test
    void listShowsAllResidentsWithTheirHouses() throws Exception {
        addUser("13800000001", 1, 1);
        addUser("13800000002", 3, 2);
        JsonNode data = call("user/list").get("data");
        assertEquals(2, data.size());
        // Residents are listed in the order they were added here, so the second one is on floor 3.
        assertEquals(3, data.at("/1/houseEntity/floor").asInt());
    }

    @Test
    void rechargeRaisesTheBalance() throws Exception {
        int id = addUser("13800000001", 1, 1);
        // 30.5 plus 10 gives 40.5. The negative amount is refused with 500 and leaves the balance
        // unchanged.
        call("user/recharge", "id", id, "money", "30.5");
        call("user/recharge", "id", id, "money", "10");
        assertEquals(500, call("user/recharge", "id", id, "money", "-20").get("code").asInt());
        assertEquals(40.5, call("user/getBalance", "id", id).get("balance").asDouble());
    }

    /**
     * Each row names the send and check handlers, the code parameter, the balance handler, the
     * due-date column and the monthly fee, which is 40 for parking and 50 for property.
     */
    @ParameterizedTest
    @CsvSource({"sendparkingcode, check, proofCode, getparkingtime, parking_time, 40",
            "sendpropertycode, checkpropertycode, propertyCode, getpropertytime, property_time, 50"})
    void mailedCodePaysMonthsFromTheBalance(String send, String check, String codeName, String show, String timeColumn,
                                            double fee) throws Exception {
        int id = addUser("13800000001", 1, 1);
        call("user/recharge", "id", id, "money", 200);
        // The due date is fixed to a known day, so the two paid months can be checked against it
        // exactly.
        jdbc.update("UPDATE user SET " + timeColumn + " = ? WHERE id = ?", LocalDateTime.of(2026, 1, 15, 0, 0), id);

        call("user/" + send, "id", id, "email", "resident@localhost");
        assertTrue(greenMail.waitForIncomingEmail(5000, 1));
        MimeMessage mail = greenMail.getReceivedMessages()[0];
        assertEquals("resident@localhost", mail.getAllRecipients()[0].toString());
        // The first run of six digits in the mail body is taken as the code.
        Matcher code = Pattern.compile("\\d{6}").matcher((String) mail.getContent());
        assertTrue(code.find());

        // A malformed code is refused. With the right code, six months are also refused, because
        // they cost 240 or 300, more than the 200 balance.
        assertEquals(500, call("user/" + check, "id", id, codeName, "000000x", "month", 2).get("code").asInt());
        assertEquals(500, call("user/" + check, "id", id, codeName, code.group(), "month", 6).get("code").asInt());
        assertEquals(200, call("user/" + check, "id", id, codeName, code.group(), "month", 2).get("code").asInt());
        // once the code is spent, an empty code pays nothing
        assertEquals(500, call("user/" + check, "id", id, codeName, "", "month", 1).get("code").asInt());

        // Two paid months leave 200 - 2 * fee: 120 for parking and 100 for property.
        assertEquals(200 - 2 * fee, call("user/" + show, "id", id).at("/data/balance").asDouble());
        // The due date moves forward by exactly the two months paid.
        assertEquals(LocalDateTime.of(2026, 3, 15, 0, 0),
                jdbc.queryForObject("SELECT " + timeColumn + " FROM user WHERE id = ?", LocalDateTime.class, id));
    }

    @Test
    void refusedLoginsAndAdditions() throws Exception {
        addUser("13800000001", 1, 1);
        // A wrong password and an unknown phone number both answer 500.
        assertEquals(500, call("user/login", "phoneNumber", "13800000001", "password", "wrong").get("code").asInt());
        assertEquals(500, call("user/login", "phoneNumber", "13900000000", "password", "pw").get("code").asInt());

        // the phone number is taken, then the house is not free
        assertEquals(500, call("user/adduser", "name", "李四", "phoneNumber", "13800000001", "password", "pw",
                "buildingId", 1, "floor", 1, "number", 2, "state", 1).get("code").asInt());
        assertEquals(500, call("user/adduser", "name", "李四", "phoneNumber", "13800000002", "password", "pw",
                "buildingId", 1, "floor", 1, "number", 1, "state", 1).get("code").asInt());
        // Both refused additions leave only the first resident in the table.
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM user", Integer.class));
    }
}
