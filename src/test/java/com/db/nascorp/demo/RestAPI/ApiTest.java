package com.db.nascorp.demo.RestAPI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.db.nascorp.demo.StudentLogin.Entity.AllSchools;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Map;

import standin.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    private SchoolServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets a fresh server over the same data folder. It is closed in @After so no
        // server and no recorded requests carry over to the next test.
        server = new SchoolServer(new File("src/test/resources/server")).start();
        // The central URL is set before any client is built in the test, so the school list is
        // fetched from this server.
        System.setProperty(Api.CENTRAL_URL_SETTING, server.url());
        Api.BASE_URL_After_Login = "https://" + server.host();
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void schoolListComesFromTheCentralServer() throws Exception {
        JsonObject body = Api.getRetrofitInstance().create(ApiInterface.class).getAllSchools().execute().body();
        AllSchools schools = new Gson().fromJson(body, AllSchools.class);
        assertEquals(2, schools.getData().size());
        assertEquals("Lakeside Academy", schools.getData().get(1).getName());
        assertEquals(server.host(), schools.getData().get(0).getUrl());
        // The recorded path shows which endpoint the central client called.
        assertEquals("/gw/mob/getSch", server.last("getSch").path);
    }

    @Test
    public void loginPostsTheDeclaredFieldsAndLeavesOutANullRemOthUser() throws Exception {
        ApiInterface api = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
        // The last argument is remOthUser. Passing null checks that Retrofit leaves the field out
        // of the form rather than sending it empty.
        JsonObject body = api.getLoginDetails("asha", "secret", "fcm-1", "dev-9", "Android", "Pixel", "Google", null).execute().body();
        assertEquals(1, body.get("status").getAsInt());
        Map<String, String> fields = server.last("login").fields;
        assertEquals("asha", fields.get("un"));
        assertEquals("secret", fields.get("pwd"));
        assertEquals("fcm-1", fields.get("fcmId"));
        assertEquals("dev-9", fields.get("imei"));
        assertEquals("Android", fields.get("os"));
        assertEquals("Pixel", fields.get("md"));
        assertEquals("Google", fields.get("mk"));
        assertFalse(fields.containsKey("remOthUser"));
    }
}
