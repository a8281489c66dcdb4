// Stand-in for the host's country/region picker page: a titled list of a few countries; a tap tells the listener
// and closes the page.
package ctrip.base.ui.nation;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.base.component.CtripBaseFragment;
import ctrip.business.citylist.model.OtherNationDataSynchronizeModel;

import java.util.ArrayList;

public class NationalityView extends CtripBaseFragment {
    public interface OnNationSelectListener {
        void OnNationSelected(OtherNationDataSynchronizeModel nation);
    }

    private static final String[][] NATIONS = {
            {"CN", "中国"}, {"HK", "中国香港"}, {"MO", "中国澳门"}, {"TW", "中国台湾"}, {"US", "美国"}, {"JP", "日本"},
            {"KR", "韩国"}, {"GB", "英国"}, {"FR", "法国"}, {"DE", "德国"}, {"AU", "澳大利亚"}, {"CA", "加拿大"},
            {"SG", "新加坡"}, {"TH", "泰国"}
    };

    private String currentNationName = "";
    private int businessType;
    private String title = "";
    private OnNationSelectListener listener;

    public NationalityView() {
    }

    public NationalityView(String currentNationName, int businessType) {
        this.currentNationName = currentNationName == null ? "" : currentNationName;
        this.businessType = businessType;
    }

    public static ArrayList<OtherNationDataSynchronizeModel> getNationList() {
        ArrayList<OtherNationDataSynchronizeModel> list = new ArrayList<OtherNationDataSynchronizeModel>();
        for (String[] nation : NATIONS) {
            list.add(new OtherNationDataSynchronizeModel(nation[0], nation[1]));
        }
        return list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNationSelectListener(OnNationSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setClickable(true);
        TextView titleView = new TextView(getActivity());
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setPadding(24, 24, 24, 24);
        root.addView(titleView);
        final ArrayList<OtherNationDataSynchronizeModel> nations = getNationList();
        ArrayList<String> names = new ArrayList<String>();
        for (OtherNationDataSynchronizeModel nation : nations) {
            names.add(nation.nationName.equals(currentNationName) ? nation.nationName + " ✓" : nation.nationName);
        }
        ListView listView = new ListView(getActivity());
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.OnNationSelected(nations.get(position));
                }
                if (isAdded()) {
                    dismissSelf();
                }
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }
}
