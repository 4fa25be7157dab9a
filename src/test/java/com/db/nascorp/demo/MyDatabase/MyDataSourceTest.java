package com.db.nascorp.demo.MyDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.db.nascorp.demo.MyDatabase.Entity.UserDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Runs against the local database alone, with no server.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDataSourceTest {

    private static UserDetails account(String username, int uid, int active) {
        UserDetails u = new UserDetails();
        u.setUsername(username);
        u.setPassword("pw-" + username);
        u.setName("Name " + username);
        u.setUid(uid);
        u.setUser_type("S");
        u.setIs_active(active);
        u.setBase_url("school.example");
        return u;
    }

    @Test
    public void keepsFindsSwitchesAndDeletesAccounts() throws Exception {
        MyDataSource store = new MyDataSource(RuntimeEnvironment.getApplication());
        store.open();
        store.insertUserDetailsData(account("anna", 11, 1));
        // Ben is stored inactive, so anna starts as the only active account.
        store.insertUserDetailsData(account("ben", 22, 0));

        List<UserDetails> all = store.getAllUserDetailsData();
        assertEquals(2, all.size());
        List<UserDetails> ben = store.getAllUserDetailsDataByUID(22);
        assertEquals(1, ben.size());
        assertEquals("ben", ben.get(0).getUsername());
        assertEquals("pw-ben", ben.get(0).getPassword());
        assertEquals("school.example", ben.get(0).getBase_url());

        // switch the active account from anna to ben
        assertEquals(2, store.mUpdateIsActiveZero());
        assertEquals(1, store.mUpdateIsActiveByUid("22", 1));
        assertEquals(0, store.getAllUserDetailsDataByUID(11).get(0).getIs_active());
        assertEquals(1, store.getAllUserDetailsDataByUID(22).get(0).getIs_active());

        // Deleting by username removes anna only; ben's row and uid remain.
        store.deleteRowByUsername("anna");
        all = store.getAllUserDetailsData();
        assertEquals(1, all.size());
        assertEquals(22, all.get(0).getUid());
        assertTrue(store.isUserExists("ben"));
        store.close();
    }
}
