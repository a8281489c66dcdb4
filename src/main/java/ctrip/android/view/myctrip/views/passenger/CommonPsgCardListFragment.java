/*
 * Shows a passenger's travel cards grouped into named sections, with a side index column for
 * jumping between sections, and hands the tapped card to a listener. The caller supplies the
 * section-to-cards map and the current card through setArugment, and the listener through
 * setSelectListener. onCreateView runs loadData, which sorts the section names and flattens the
 * groups into listItems, with a header model before each group. It then runs initViews, which
 * builds the index labels, records the rows of the selected card and attaches CardListAdapter. The
 * adapter, touchListener and getSectionPosition all read the same listItems and sectionNames.
 * Every method first asks ASMUtils for a handler under its key; if one is returned, the arguments
 * go to it and the local body is skipped.
 */
package ctrip.android.view.myctrip.views.passenger;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.utils.ResoucesUtils;
import ctrip.android.personinfo.passenger.model.CtripFFPModel;
import ctrip.android.view.R;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.CtripBaseFragment;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 我的携程-常用旅客-卡列表 <br/>
 * <ul style="margin:0;padding:0;">
 * <li>CardListAdapter 列表适配器</li>
 * <li>touchListener 字母索引触摸事件</li>
 * <li>itemClickListener 列表项点击事件</li>
 * </ul>
 */
public class CommonPsgCardListFragment extends CtripBaseFragment {

    /**
     * Bundle key under which setArugment stores the section map that loadData reads back;
     * KEY_SELECT_CARD does the same for the card whose rows start checked.
     */
    public static final String KEY_PSGCARDDATA = "key_psgcarddata";
    public static final String KEY_SELECT_CARD = "key_select_card";

    /**
     * 索引
     */
    public static final String CARDTYPE_INDEX = "cardtype_index";

    /**
     * Maps each section name to its cards, as read from the arguments. The keys become
     * sectionNames, and each value is appended after its header row. It stays null when no
     * arguments were set, which leaves the list empty.
     */
    @SuppressWarnings("unchecked")
    private HashMap<String, ArrayList<CtripFFPModel>> cardGroups;
    /**
     * Section keys in display order after sortSectionNames. The index column, the touch mapping
     * and getSectionPosition all index into this list, so its order has to match the order of
     * header rows in listItems.
     */
    private ArrayList<String> sectionNames = new ArrayList<String>();
    /**
     * Flat rows the adapter shows. Each section contributes a header model, whose cardType is
     * CARDTYPE_INDEX and whose cardName is the key, followed by that section's cards. For example
     * {B:[c1], A:[c2,c3]} becomes [A, c2, c3, B, c1].
     */
    private ArrayList<CtripFFPModel> listItems = new ArrayList<CtripFFPModel>();

    private ListView listView;
    private LinearLayout indexLayout;
    private BaseAdapter adapter;
    /**
     * Indexes in listItems whose cardName equals selectedCard's; getView shows the check mark on
     * these rows.
     */
    private List<Integer> selectedPositions = new ArrayList<Integer>();
    private CtripFFPModel selectedCard;

    /**
     * Receives the tapped card, and its return value decides whether the fragment dismisses
     * itself. With no listener set, a tap is only logged.
     */
    private OnCardSelectedListener cardSelectListener;

    /**
     * 卡选中事件监听程序
     */
    public interface OnCardSelectedListener {
        /**
         * 用户选中了某一个证件
         *
         * @param certInfo
         * @return true, 关闭列表页面; false, 不关闭列表页面
         */
        boolean onCardSelected(CtripFFPModel certInfo);
    }

    /**
     * Read at click time by itemClickListener, so it only has to be set before the user taps a
     * row.
     */
    public void setSelectListener(OnCardSelectedListener listener) {
        if (ASMUtils.getInterface("fe26473a68f84234f6118433cf76e2cc", 3) != null) {
            ASMUtils.getInterface("fe26473a68f84234f6118433cf76e2cc", 3).accessFunc(3, new Object[]{listener}, this);
        }else {
            this.cardSelectListener = listener;
        }
    }

    /**
     * Packs the map and the selected card into the fragment arguments, so loadData can read them
     * during onCreateView. Like any setArguments call, this must run before the fragment's state
     * is saved. Either value may be null: a null map gives an empty list, and a null card checks
     * nothing.
     */
    public void setArugment(HashMap<String, ArrayList<CtripFFPModel>> psgcardData, CtripFFPModel selectCardID) {
        if (ASMUtils.getInterface("fe26473a68f84234f6118433cf76e2cc", 4) != null) {
            ASMUtils.getInterface("fe26473a68f84234f6118433cf76e2cc", 4).accessFunc(4, new Object[]{psgcardData, selectCardID}, this);
        }else {
            Bundle bundle = new Bundle();
            bundle.putSerializable(KEY_PSGCARDDATA, psgcardData);
            bundle.putSerializable(KEY_SELECT_CARD, selectCardID);
            setArguments(bundle);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (ASMUtils.getInterface("fe26473a68f84234f6118433cf76e2cc", 5) != null) {
            return (View) ASMUtils.getInterface("fe26473a68f84234f6118433cf76e2cc", 5).accessFunc(5, new Object[]{inflater, container, savedInstanceState}, this);
        }
        // loadData has to run before initViews, because the index labels, the selected positions
        // and the adapter are all built from the lists it fills.
        View contentView = inflater.inflate(R.layout.myctrip_card_list, null);
        loadData();
        initViews(contentView);

        return contentView;
    }

    /**
     * 加载列表数据
     */
    @SuppressWarnings("unchecked")
    private void loadData() {
        if (ASMUtils.getInterface("fe26473a68f84234f6118433cf76e2cc", 6) != null) {
            ASMUtils.getInterface("fe26473a68f84234f6118433cf76e2cc", 6).accessFunc(6, new Object[0], this);
            return;
        }
        super.PageCode = "a_travelcard_list";
        if (getArguments() != null) {
            this.cardGroups = (HashMap<String, ArrayList<CtripFFPModel>>) getArguments().getSerializable(CommonPsgCardListFragment.KEY_PSGCARDDATA);
            this.selectedCard = (CtripFFPModel) getArguments().getSerializable(CommonPsgCardListFragment.KEY_SELECT_CARD);
        }

        // listItems is emptied before rebuilding, so a second onCreateView does not append
        // duplicate rows. sectionNames is replaced only when a map exists, so without one it keeps
        // its previous contents.
        listItems.clear();
        if (cardGroups != null) {
            sectionNames = new ArrayList<String>(cardGroups.keySet());
            //顺序排序
            sortSectionNames();

            //构造列表数据， 分组项的type为 CARDTYPE_INDEX
            int count = sectionNames.size();
            for (int i = 0; i < count; i++) {
                String section = sectionNames.get(i);

                // 添加分组项
                CtripFFPModel group = new CtripFFPModel();
                group.cardType = CARDTYPE_INDEX;
                group.cardName = section;
                listItems.add(group);

                // 添加该分组下的卡
                ArrayList<CtripFFPModel> items = cardGroups.get(section);
                // addAll needs a non-null list, so every key must map to a list. An empty list
                // yields a header with no cards under it.
                listItems.addAll(items);
            }
        }
    }

    /**
     * 按照字母顺序进行排序
     */
    private void sortSectionNames() {
        if (ASMUtils.getInterface("fe26473a68f84234f6118433cf76e2cc", 7) != null) {
            ASMUtils.getInterface("fe26473a68f84234f6118433cf76e2cc", 7).accessFunc(7, new Object[0], this);
            return;
        }
        if (sectionNames != null && sectionNames.size() > 0) {
            // CardNameComparator puts names that contain anything but letters and spaces ahead of
            // letters-only names. It orders letters-only names by String.compareTo.
            Collections.sort(sectionNames, new CardNameComparator());
        }
    }

    /**
     * 卡列表排序器
     *
     */
    private class CardNameComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            // The Comparator is raw, so both arguments are cast; sectionNames holds only the
            // String keys of the map.
            return compareNames((String) lhs, (String) rhs);
        }

        public int compareNames(String lhsNmae, String rhsName) {
            if (ASMUtils.getInterface("6b0cbb718dd4210ebbc3e55701f90651", 1) != null) {
                return (Integer) ASMUtils.getInterface("6b0cbb718dd4210ebbc3e55701f90651", 1).accessFunc(1, new Object[]{lhsNmae, rhsName}, this);
            }
            // Starts at 1, so any pair the two branches do not cover reports lhs as the larger.
            // This includes a letters-only lhs against a non-letter rhs, and two non-letter names.
            int result = 1;
            Pattern fullEnPattern = Pattern.compile("[\\s]*[A-Za-z]+[\\s]*");
            Matcher lhsMatcher = fullEnPattern.matcher(lhsNmae);
            Matcher rhsMatcher = fullEnPattern.matcher(rhsName);

            // Both names are letters only, optionally padded with spaces. compareTo is
            // case-sensitive, so "B" (66) sorts before "a" (97).
            if ((lhsMatcher.matches() && rhsMatcher.matches())) { //英文的排序
                result = lhsNmae.compareTo(rhsName);
            } else if (!lhsMatcher.matches() && rhsMatcher.matches()) {
                // A non-letter name such as "历史" against "A" lands here, so it goes ahead of the
                // letter sections.
                result = -1;
            }
            return result;
        }
    }

    /**
     * 初始化所有视图
     *
     * @param contentView
     */
    private void initViews(View contentView) {
        if (ASMUtils.getInterface("fe26473a68f84234f6118433cf76e2cc", 8) != null) {
            ASMUtils.getInterface("fe26473a68f84234f6118433cf76e2cc", 8).accessFunc(8, new Object[]{contentView}, this);
            return;
        }
        this.listView = (ListView) contentView.findViewById(R.id.listview);
        this.indexLayout = (LinearLayout) contentView.findViewById(R.id.indexLayout);

        // Both calls need the lists from loadData. The selected positions are filled before the
        // adapter exists, so the first getView pass already shows the check marks.
        initIndexLayout();
        updateSelectedPositions();

        //设置adapter
        this.adapter = new CardListAdapter();
        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(itemClickListener);
        this.indexLayout.setOnTouchListener(touchListener);
    }

    private float getIndexHeight() {
        if (ASMUtils.getInterface("fe26473a68f84234f6118433cf76e2cc", 9) != null) {
            return (Float) ASMUtils.getInterface("fe26473a68f84234f6118433cf76e2cc", 9).accessFunc(9, new Object[0], this);
        }
        // Fallback height for the index column when a touch arrives before layout: the window
        // height less the status bar and the title bar dimension.
        return DeviceUtil.getWindowHeight() - ResoucesUtils.getStatusBarHeight() - getResources().getDimension(R.dimen.passenger_list_title_height);
    }

    /**
     * 列表适配器
     */
    class CardListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (ASMUtils.getInterface("dd6e2a1f750a4feb1b8a29ef0913c7ae", 1) != null) {
                return (Integer) ASMUtils.getInterface("dd6e2a1f750a4feb1b8a29ef0913c7ae", 1).accessFunc(1, new Object[0], this);
            }
            return null != listItems ? listItems.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            if (ASMUtils.getInterface("dd6e2a1f750a4feb1b8a29ef0913c7ae", 2) != null) {
                return ASMUtils.getInterface("dd6e2a1f750a4feb1b8a29ef0913c7ae", 2).accessFunc(2, new Object[]{position}, this);
            }
            return (null != listItems && !listItems.isEmpty()) ? listItems.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            if (ASMUtils.getInterface("dd6e2a1f750a4feb1b8a29ef0913c7ae", 3) != null) {
                return (Long) ASMUtils.getInterface("dd6e2a1f750a4feb1b8a29ef0913c7ae", 3).accessFunc(3, new Object[]{position}, this);
            }
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (ASMUtils.getInterface("dd6e2a1f750a4feb1b8a29ef0913c7ae", 4) != null) {
                return (View) ASMUtils.getInterface("dd6e2a1f750a4feb1b8a29ef0913c7ae", 4).accessFunc(4, new Object[]{position, convertView, parent}, this);
            }

            //1. 容器reuse
            CardViewHolder holder = null;

            // Rows are recycled between headers and cards. For that reason each branch below sets
            // the visibility of the number, check and border views itself, rather than relying on
            // the state the row had last time.
            if (convertView == null) {
                convertView = LayoutInflater.from(CtripBaseApplication.getInstance()).inflate(R.layout.myctrip_traveller_card_list_item, null);
                holder = new CardViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.card_name);
                holder.numberView = (TextView) convertView.findViewById(R.id.card_number);
                holder.checkView = (ImageView) convertView.findViewById(R.id.check_flag);
                holder.container = convertView.findViewById(R.id.border);

                convertView.setTag(holder);
            } else {
                holder = (CardViewHolder) convertView.getTag();
            }

            CtripFFPModel info = listItems.get(position);

            if (null == info) {
                return null;
            }

            // cardType is dereferenced here, so every card in the map needs a non-null cardType.
            // Header rows are the models loadData created with CARDTYPE_INDEX.
            if (info.cardType.equals(CARDTYPE_INDEX)) {
                //分组行
                holder.nameView.setTextAppearance(convertView.getContext(), R.style.myctrip_commbody_combleft_indextext);
                if (info.cardName.equalsIgnoreCase("历史")) {
                    holder.nameView.setText("历史选择");
                } else {
                    holder.nameView.setText(info.cardName);
                }
                holder.nameView.setHeight((int) CtripBaseApplication.getInstance().getResources().getDimension(R.dimen.myctrip_list_item_h));
                holder.nameView.setGravity(Gravity.CENTER_VERTICAL);

                holder.checkView.setVisibility(View.GONE);
                holder.container.setVisibility(View.GONE);
                holder.numberView.setVisibility(View.GONE);
                // Only a header at row 0 gets the top background; later headers use the borderless
                // one.
                convertView.setBackgroundResource(position == 0 ? R.drawable.bg_list_item_top_22 : R.drawable.bg_list_item_non_border_22);
            } else {
                // 卡名称
                holder.nameView.setTextAppearance(convertView.getContext(), R.style.myctrip_commbody_twitle_FF9900);
                holder.nameView.setShadowLayer(0, 0.5f, 0.5f, Color.parseColor("#ff000000"));
                holder.nameView.setHeight((int) CtripBaseApplication.getInstance().getResources().getDimension(R.dimen.myctrip_list_item_h));
                holder.nameView.setGravity(Gravity.CENTER_VERTICAL);
                convertView.setBackgroundResource(R.drawable.bg_list_item_22);


                String prevCardType = "";
                String nextCardType = "";

                if (position > 0) {
                    CtripFFPModel prevCard = listItems.get(position - 1);
                    prevCardType = prevCard.cardType;
                }

                // The bound keeps position + 1 inside the list for the last row, which then
                // compares against an empty string.
                if (position < getCount() - 1) {
                    CtripFFPModel nextCard = listItems.get(position + 1);
                    nextCardType = nextCard.cardType;
                }

                // The four branches reduce to one rule: the border view is hidden on a row that
                // directly follows a header and shown otherwise. In [A, c2, c3, B, c1], c2 and c1
                // hide it and c3 shows it.
                if (CARDTYPE_INDEX.equals(prevCardType) && CARDTYPE_INDEX.equals(nextCardType)) {
                    holder.container.setVisibility(View.GONE);
                } else if (CARDTYPE_INDEX.equals(prevCardType)) {
                    holder.container.setVisibility(View.GONE);
                } else if (CARDTYPE_INDEX.equals(nextCardType)) {
                    holder.container.setVisibility(View.VISIBLE);
                } else {
                    holder.container.setVisibility(View.VISIBLE);
                }


                holder.nameView.setText(info.cardName);
                if (!StringUtil.emptyOrNull(info.cardNumber)) {
                    holder.numberView.setVisibility(View.VISIBLE);
                    holder.numberView.setText(info.cardNumber);
                } else {
                    holder.numberView.setVisibility(View.GONE);
                }

                // Rows are matched by card name in updateSelectedPositions, so every card carrying
                // the selected name gets the check mark.
                if ((null != selectedPositions) && selectedPositions.contains(position)) {
                    holder.checkView.setVisibility(View.VISIBLE);
                } else {
                    holder.checkView.setVisibility(View.GONE);
                }

            }

            return convertView;
        }

        @Override
        public boolean isEnabled(int position) {
            if (ASMUtils.getInterface("dd6e2a1f750a4feb1b8a29ef0913c7ae", 5) != null) {
                return (Boolean) ASMUtils.getInterface("dd6e2a1f750a4feb1b8a29ef0913c7ae", 5).accessFunc(5, new Object[]{position}, this);
            }
            // Header rows report disabled, so the ListView delivers no clicks for them and
            // itemClickListener only receives card positions.
            CtripFFPModel ffpInfo = listItems.get(position);
            return null != ffpInfo ? !CARDTYPE_INDEX.equals(ffpInfo.cardType) : false;
        }

        /**
         * Child views cached in the row's tag, so a recycled row skips findViewById.
         */
        class CardViewHolder {
            public TextView nameView;
            public TextView numberView;
            public ImageView checkView;
            public View container;
        }

    }

    /**
     * 列表项点击事件
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (ASMUtils.getInterface("383ee9c0071c70b35f298460d2f40d7d", 1) != null) {
                ASMUtils.getInterface("383ee9c0071c70b35f298460d2f40d7d", 1).accessFunc(1, new Object[]{parent, view, position, id}, this);
                return;
            }
            // The position indexes listItems directly. Headers are disabled by isEnabled, so the
            // model passed to the listener is a card, not a header.
            CtripActionLogUtil.logCode("c_item");
            CtripFFPModel ffpInfo = listItems.get(position);
            boolean closeView = cardSelectListener != null ? cardSelectListener.onCardSelected(ffpInfo) : false;
            if (closeView) {
                dismissSelf();
            }
        }
    };

    /**
     * 字母索引触摸事件
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (ASMUtils.getInterface("dee4dbda7643c714bfffc3b02254f1da", 1) != null) {
                return (Boolean) ASMUtils.getInterface("dee4dbda7643c714bfffc3b02254f1da", 1).accessFunc(1, new Object[]{v, event}, this);
            }
            // Only DOWN and MOVE scroll the list. Returning true for every action, including DOWN,
            // keeps the rest of the gesture coming to this view.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE: {
                    if (sectionNames.size() > 0) {
                        // The view height can be 0 before layout, so getIndexHeight supplies an
                        // estimate.
                        int height = v.getHeight();
                        if (height <= 0) {
                            height = (int) getIndexHeight();
                        }

                        // The column is split evenly among sections, matching the equal weights
                        // set in initIndexLayout. For example, height 1000 with 4 sections gives
                        // 250 each, and y 620 maps to section 2. Touches outside the column are
                        // clamped to the first or last section. The division is in float, so a
                        // zero sectionHeight gives infinity, which the cast and clamp turn into
                        // the last section (NaN at y 0 gives the first).
                        int sectionHeight = height / sectionNames.size();
                        int section = (int) (event.getY() / sectionHeight);
                        if (section >= sectionNames.size()) {
                            section = sectionNames.size() - 1;
                        } else if (section < 0) {
                            section = 0;
                        }

                        // Scrolls so that the header row of the chosen section sits at the top.
                        int position = getSectionPosition(section);
                        listView.setSelection(position >= 0 ? position : 0);
                    }

                    break;
                }

                default:
                    break;
            }

            return true;
        }
    };

    /**
     * 索引布局
     */
    public void initIndexLayout() {
        if (ASMUtils.getInterface("fe26473a68f84234f6118433cf76e2cc", 10) != null) {
            ASMUtils.getInterface("fe26473a68f84234f6118433cf76e2cc", 10).accessFunc(10, new Object[0], this);
            return;
        }

        // Height 0 with weight 1 gives every label an equal share of the column's height, which
        // the touch mapping relies on. One params object is shared by all the labels.
        LinearLayout.LayoutParams indexTextLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);

        // Cleared first, so calling this again does not stack a second set of labels.
        indexLayout.removeAllViews();

        if (sectionNames.size() > 0) {
            int count = sectionNames.size();
            for (int i = 0; i < count; i++) {
                TextView view = new TextView(CtripBaseApplication.getInstance());
                view.setText(sectionNames.get(i));
                view.setGravity(Gravity.CENTER);
                view.setTextAppearance(CtripBaseApplication.getInstance(),
                        R.style.myctrip_common_passenger_list_section_index_text);
                view.setLayoutParams(indexTextLayoutParams);
                indexLayout.addView(view);
            }
        }
    }

    private void updateSelectedPositions() {
        if (ASMUtils.getInterface("fe26473a68f84234f6118433cf76e2cc", 2) != null) {
            ASMUtils.getInterface("fe26473a68f84234f6118433cf76e2cc", 2).accessFunc(2, new Object[0], this);
            return;
        }

        // Matching is by cardName, so a header whose key equals the card's name would also be
        // recorded. Header rows hide the check view, so such a match shows nothing.
        if (null == selectedCard) {
            return;
        }

        int count = listItems.size();
        for (int i = 0; i < count; i++) {
            CtripFFPModel info = listItems.get(i);
            if (selectedCard.cardName.equals(info.cardName)) {
                selectedPositions.add(i);
            }
        }
    }

    private int getSectionPosition(int section) {
        if (ASMUtils.getInterface("fe26473a68f84234f6118433cf76e2cc", 1) != null) {
            return (Integer) ASMUtils.getInterface("fe26473a68f84234f6118433cf76e2cc", 1).accessFunc(1, new Object[]{section}, this);
        }
        // Scans for the header row named by the section key. loadData adds one header per key, so
        // the match is that section's first row. If none is found the result is 0, which scrolls
        // to the top.
        int positionInListView = 0;
        String key = sectionNames.get(section);
        int count = listItems.size();
        for (int i = 0; i < count; i++) {
            CtripFFPModel configInfo = listItems.get(i);
            if (key.equals(configInfo.cardName) && CARDTYPE_INDEX.equals(configInfo.cardType)) {
                positionInListView = i;
                break;
            }
        }

        return positionInListView;
    }
}
