/*
 * Checks H5MyCtripURL.getUrlWithParams. For the register type, the MobileNum entry becomes a phone
 * query, and the last non-empty number is kept for a later call whose MobileNum is empty. Other
 * types return their fixed URL and ignore the map. A null map for the register type yields null.
 */
package ctrip.android.view.myctrip.h5.url;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import ctrip.android.view.h5.url.H5URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class H5MyCtripURLTest {
    /**
     * getUrlWithParams takes the type as an int, so the enum's ordinal is passed.
     */
    private static final int REGISTER = H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_Register.ordinal();

    @Test
    public void registerUrlCarriesTheMobileAndKeepsItForLaterCalls() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("MobileNum", "13800000000");
        String register = H5URL.getHybridModuleURL("register") + "index.html#register";
        assertEquals(register + "?phone=13800000000", H5MyCtripURL.getUrlWithParams(REGISTER, params));

        params.put("MobileNum", "");
        // An empty MobileNum reuses the number from the previous call, so the number is held
        // across calls and the order of calls matters.
        assertEquals(register + "?phone=13800000000", H5MyCtripURL.getUrlWithParams(REGISTER, params));
    }

    @Test
    public void otherTypesIgnoreTheParameters() {
        int trainOrders = H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_Train_Order_List.ordinal();
        HashMap<String, Object> params = new HashMap<>();
        params.put("MobileNum", "13800000000");
        assertEquals(H5URL.getHybridModuleURL("myctrip") + "index.html#orders/trainorderlist",
                H5MyCtripURL.getUrlWithParams(trainOrders, params));
        // With no map at all the register type returns null, not the bare register URL.
        assertNull(H5MyCtripURL.getUrlWithParams(REGISTER, null));
    }
}
