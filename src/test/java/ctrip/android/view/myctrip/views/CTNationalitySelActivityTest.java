package ctrip.android.view.myctrip.views;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import ctrip.android.bus.BusObject;
import ctrip.business.citylist.model.OtherNationDataSynchronizeModel;

import static ctrip.android.view.myctrip.views.TravellerScreens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The nationality picker hands the chosen country back as JSON and closes. */
@RunWith(RobolectricTestRunner.class)
public class CTNationalitySelActivityTest {
    @Test
    public void theChosenNationGoesBackToTheCaller() {
        final ArrayList<Object> answer = new ArrayList<Object>();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CTNationalitySelActivity.start(caller, 149, "中国", "选择国籍", new BusObject.AsyncCallResultListener() {
            @Override
            public void asyncCallResult(String resultCode, Object... data) {
                answer.add(resultCode);
                answer.add(data[0]);
            }
        });
        CTNationalitySelActivity picker = Robolectric.buildActivity(CTNationalitySelActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        idle();
        ListView nations = (ListView) ((ViewGroup) picker.getSupportFragmentManager().findFragmentByTag("NationList").getView()).getChildAt(1);
        shadowOf(nations).performItemClick(1);
        idle();

        assertEquals("success", answer.get(0));
        OtherNationDataSynchronizeModel nation = JSON.parseObject((String) answer.get(1), OtherNationDataSynchronizeModel.class);
        assertEquals("中国香港", nation.nationName);
        assertEquals("HK", nation.nationCode);
        assertTrue(picker.isFinishing());
    }
}
