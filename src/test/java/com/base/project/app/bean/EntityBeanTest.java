/*
 * A test that Gson reads EntityBean's payload into data whether the JSON names it "data", "rows"
 * or "row". It covers a single object, a list under "rows" with success false, and a bare "row"
 * with no other fields.
 */
package com.base.project.app.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.base.project.app.bean.mine.MyBalanceBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EntityBeanTest {

    /** The server puts the payload under "data", "rows" or "row": every screen reads it as data. */
    @Test
    public void readsThePayloadUnderEachOfItsNames() {
        Gson gson = new Gson();
        // The "data" key with one object fills data directly.
        EntityBean<MyBalanceBean> one = gson.fromJson(
                "{\"success\":true,\"code\":\"0\",\"data\":{\"integral\":\"12\"}}",
                new TypeToken<EntityBean<MyBalanceBean>>() {}.getType());
        assertTrue(one.success);
        assertEquals("12", one.data.integral);

        // A "rows" array also lands in data, and success false is still read.
        EntityBean<List<MyBalanceBean>> rows = gson.fromJson(
                "{\"success\":false,\"message\":\"m\",\"rows\":[{\"integral\":\"3\"},{\"integral\":\"4\"}]}",
                new TypeToken<EntityBean<List<MyBalanceBean>>>() {}.getType());
        assertFalse(rows.success);
        assertEquals(2, rows.data.size());
        assertEquals("4", rows.data.get(1).integral);

        // A lone "row" key is enough for data to be filled.
        EntityBean<MyBalanceBean> row = gson.fromJson("{\"row\":{\"integral\":\"7\"}}",
                new TypeToken<EntityBean<MyBalanceBean>>() {}.getType());
        assertEquals("7", row.data.integral);
    }
}
