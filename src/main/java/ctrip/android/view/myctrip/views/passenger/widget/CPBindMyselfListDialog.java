/*
 * A bottom-sheet dialog fragment that lists the passengers passed in its arguments and reports the
 * one the user taps. onCreate reads the list from the Bundle. onCreateView inflates the layout,
 * wires the close button and attaches a PassengerAdapter. onStart makes the window full-width,
 * bottom-aligned and transparent. The inner adapter reads the outer passengers list and inflater
 * directly, so it only works after onCreate and onCreateView have run. Each row shows names, a
 * masked phone number and up to two masked ID cards; tapping a row hands its passenger to the
 * OnItemClickListener2 set through setOnClickListener and dismisses the dialog. Every method first
 * checks ASMUtils.getInterface for a handler under its class key and index and, if one exists,
 * returns through accessFunc instead of running its body.
 */
package ctrip.android.view.myctrip.views.passenger.widget;

import ctrip.android.view.myctrip.R;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.fragment.app.DialogFragment;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.personinfo.idcard.IDCardChildModel;
import ctrip.android.personinfo.passenger.model.CtripPassengerModel;
import ctrip.android.view.myctrip.views.Enums.MaskEnum;
import ctrip.android.view.myctrip.views.helper.AddressPageHelper;
import ctrip.business.util.CheckDoubleClick;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.business.util.ListUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

/**
 * 绑定我自己时候弹出的dialog
 */
public class CPBindMyselfListDialog extends DialogFragment implements View.OnClickListener {
  /**
   * Bundle key under which the caller must put an ArrayList of CtripPassengerModel as a
   * Serializable; onCreate casts it back without checking the type.
   */
  public static final String EXTRA_PASSENGER_LIST = "PassengerList";

  /**
   * Adapter over the outer passengers list; it uses the fragment's inflater and listener fields
   * rather than holding its own.
   */
  class PassengerAdapter extends BaseAdapter {

    /**
     * Holder of the row currently being bound; bindHolder fills this field, so it must be assigned
     * a new ViewHolder before bindHolder is called.
     */
    ViewHolder holder;

    @Override
    public int getCount() {
      if (ASMUtils.getInterface("97ea1e0fd3eb6661d1bbb9888dceb67b", 1) != null) {
        return (int) ASMUtils.getInterface("97ea1e0fd3eb6661d1bbb9888dceb67b", 1).accessFunc(1, new Object[0], this);
      }
      // A null list, as when no arguments were given, shows as zero rows rather than failing.
      return passengers == null ? 0 : passengers.size();
    }

    @Override
    public Object getItem(int id) {
      return getPassenger(id);
    }

    public CtripPassengerModel getPassenger(int position) {
      if (ASMUtils.getInterface("97ea1e0fd3eb6661d1bbb9888dceb67b", 2) != null) {
        return (CtripPassengerModel) ASMUtils.getInterface("97ea1e0fd3eb6661d1bbb9888dceb67b", 2).accessFunc(2, new Object[]{position}, this);
      }

      // Positions at or past the end return null, and getView then leaves that row's contents as
      // they were.
      if (passengers != null && passengers.size() > position) {
        return passengers.get(position);
      }
      return null;
    }

    @Override
    public long getItemId(int position) {
      if (ASMUtils.getInterface("97ea1e0fd3eb6661d1bbb9888dceb67b", 3) != null) {
        return (long) ASMUtils.getInterface("97ea1e0fd3eb6661d1bbb9888dceb67b", 3).accessFunc(3, new Object[]{position}, this);
      }
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      if (ASMUtils.getInterface("97ea1e0fd3eb6661d1bbb9888dceb67b", 4) != null) {
        return (View) ASMUtils.getInterface("97ea1e0fd3eb6661d1bbb9888dceb67b", 4).accessFunc(4, new Object[]{position, convertView, parent}, this);
      }
      final CtripPassengerModel passenger = getPassenger(position);
      // Row views are recycled: a new view gets a fresh ViewHolder stored as its tag, and a reused
      // one gets its holder back from the tag, so each field below must be set again on every
      // bind.
      if (convertView == null) {
        convertView = inflater.inflate(R.layout.cp_bind_myself_list_item, null);

        holder = new ViewHolder();
        this.bindHolder(convertView);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }

      if (passenger != null) {
        holder.itemLayout.setVisibility(View.VISIBLE);
        // Four cases by which names are present. English names are upper-cased, so "li lei" shows
        // as "LI LEI", and when both names are empty the whole name block is hidden.
        if (StringUtil.emptyOrNull(passenger.nameCN) && StringUtil.emptyOrNull(passenger.nameEN)) {
          holder.nameCnView.setVisibility(View.GONE);
          holder.nameEnView.setVisibility(View.GONE);
          holder.namesLayout.setVisibility(View.GONE);
        } else if (StringUtil.emptyOrNull(passenger.nameCN)) {
          holder.nameCnView.setVisibility(View.GONE);
          holder.nameEnView.setVisibility(View.VISIBLE);
          holder.nameEnView.setText(passenger.nameEN.toUpperCase());
          holder.namesLayout.setVisibility(View.VISIBLE);
        } else if (StringUtil.emptyOrNull(passenger.nameEN)) {
          holder.nameCnView.setVisibility(View.VISIBLE);
          holder.nameCnView.setText(passenger.nameCN);
          holder.nameEnView.setVisibility(View.GONE);
          holder.namesLayout.setVisibility(View.VISIBLE);
        } else {
          holder.nameCnView.setVisibility(View.VISIBLE);
          holder.nameCnView.setText(passenger.nameCN);
          holder.nameEnView.setVisibility(View.VISIBLE);
          holder.nameEnView.setText(passenger.nameEN.toUpperCase());
          holder.namesLayout.setVisibility(View.VISIBLE);
        }

        // For the self passenger the tag sits beside the names, so the name block is measured
        // without limits and capped at the screen width minus getPixelFromDip(100). For example,
        // on a 1080-pixel screen where that call returns 300, names measuring 900 pixels are held
        // to 780, while names measuring 600 pixels keep WRAP_CONTENT.
        if (passenger.isSelf) {
          holder.selfTagView.setVisibility(View.VISIBLE);
          DisplayMetrics dm = new DisplayMetrics();
          getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
          int screenWidth = dm.widthPixels;
          int maxWidth = screenWidth - DeviceInfoUtil.getPixelFromDip(100);

          int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
          int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
          holder.namesLayout.measure(w, h);

          // The cast assumes namesLayout sits inside a LinearLayout in cp_bind_myself_list_item.
          LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.namesLayout.getLayoutParams();
          if (holder.namesLayout.getMeasuredWidth() > maxWidth) {
            layoutParams.width = maxWidth;
          } else {
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
          }

          holder.namesLayout.setLayoutParams(layoutParams);
        } else {
          holder.selfTagView.setVisibility(View.GONE);
        }

        holder.nameEnView.setTextColor(Color.parseColor("#333333"));

        // The mainland number takes priority over the foreign one. The foreign number is masked
        // with Mask_IDNumber and, when a country code exists, prefixed with it: code "852" gives
        // "手机号码  +852 " followed by the masked number.
        if (!StringUtil.emptyOrNull(passenger.mobilephone)) {
          // 如果有手机号显示手机号
          holder.phoneView.setVisibility(View.VISIBLE);
          holder.phoneView.setText(
              this.formatInfo("手机号码", AddressPageHelper.maskInfo(AddressPageHelper.getInstance(), MaskEnum.Mask_Mobile, passenger.mobilephone)));
        } else if (!StringUtil.emptyOrNull(passenger.mobilePhoneForeign)) {
          holder.phoneView.setVisibility(View.VISIBLE);
          if (!StringUtil.emptyOrNull(passenger.overseasCountryCode)) {
            holder.phoneView.setText(this.formatInfo("手机号码", "+" + passenger.overseasCountryCode
                + " "
                + AddressPageHelper.maskInfo(AddressPageHelper.getInstance(), MaskEnum.Mask_IDNumber, passenger.mobilePhoneForeign)));
          } else {
            holder.phoneView.setText(this.formatInfo("手机号码", AddressPageHelper.maskInfo(AddressPageHelper.getInstance(), MaskEnum.Mask_IDNumber, passenger.mobilePhoneForeign)));
          }
        } else {
          holder.phoneView.setVisibility(View.GONE);
        }

        // Both ID lines start hidden, so a recycled row never shows the previous passenger's cards
        // when this passenger has none.
        holder.idCardView1.setVisibility(View.GONE);
        holder.idCardView2.setVisibility(View.GONE);
        if (passenger.iDCardOperateItemList != null && passenger.iDCardOperateItemList.size() > 0) {
          // Working copy from which each type-1 or type-2 card picked below is removed, leaving
          // the cards of other types in list order.
          ArrayList<IDCardChildModel> tempList = ListUtil.cloneList(passenger.iDCardOperateItemList);

          // A single card is shown as it is in the first line, whatever its type.
          if (passenger.iDCardOperateItemList.size() == 1) {
            IDCardChildModel model = passenger.iDCardOperateItemList.get(0);
            holder.idCardView1.setText(
                this.formatInfo(model.idCardName, AddressPageHelper.maskInfo(AddressPageHelper.getInstance(), MaskEnum.Mask_IDNumber, model.iDCardNo)));
            holder.idCardView1.setVisibility(View.VISIBLE);
            holder.idCardView2.setVisibility(View.GONE);
          } else {
            holder.idCardView1.setVisibility(View.VISIBLE);
            holder.idCardView2.setVisibility(View.VISIBLE);

            ArrayList<String> textList = new ArrayList<>();
            boolean hasType1 = false;
            boolean hasType2 = false;
            // Collects, in list order, the formatted text of every type-1 and type-2 card, and
            // each time removes the first card of the same type from tempList.
            for (IDCardChildModel model : passenger.iDCardOperateItemList) {
              if (model.iDCardType == 1) {
                hasType1 = true;
                textList.add(
                    this.formatInfo(model.idCardName, AddressPageHelper.maskInfo(AddressPageHelper.getInstance(), MaskEnum.Mask_IDNumber, model.iDCardNo)));
                for (IDCardChildModel cod : tempList) {
                  if (cod.iDCardType == model.iDCardType) {
                    tempList.remove(cod);
                    break;
                  }
                }
              }

              if (model.iDCardType == 2) {
                hasType2 = true;
                textList.add(
                    this.formatInfo(model.idCardName, AddressPageHelper.maskInfo(AddressPageHelper.getInstance(), MaskEnum.Mask_IDNumber, model.iDCardNo)));
                for (IDCardChildModel cod : tempList) {
                  if (cod.iDCardType == model.iDCardType) {
                    tempList.remove(cod);
                    break;
                  }
                }
              }
            }

            // Fills the two lines. With neither type 1 nor type 2, it shows the first two cards of
            // any type. With only one of those types, it shows that type's first card, then the
            // first card of another type, or that type's second card when all cards share the
            // type. With both types, it shows the first two collected texts in list order, so
            // types [2, 1] put the type-2 card first. Example: types [3, 1, 5] give the type-1
            // card, then the type-3 card. The reads at index 1 stay in range because this branch
            // has at least two cards.
            if (!hasType1 || !hasType2) {
              if (!hasType1 && !hasType2) {
                IDCardChildModel model = tempList.get(0);
                holder.idCardView1.setText(
                    this.formatInfo(model.idCardName, AddressPageHelper.maskInfo(AddressPageHelper.getInstance(), MaskEnum.Mask_IDNumber, model.iDCardNo)));
                model = tempList.get(1);
                holder.idCardView2.setText(
                    this.formatInfo(model.idCardName, AddressPageHelper.maskInfo(AddressPageHelper.getInstance(), MaskEnum.Mask_IDNumber, model.iDCardNo)));
              } else {
                holder.idCardView1.setText(textList.get(0));
                if (tempList.isEmpty()) {
                  holder.idCardView2.setText(textList.get(1));
                } else {
                  IDCardChildModel model = tempList.get(0);
                  holder.idCardView2.setText(
                      this.formatInfo(model.idCardName, AddressPageHelper.maskInfo(AddressPageHelper.getInstance(), MaskEnum.Mask_IDNumber, model.iDCardNo)));
                }
              }
            } else {
              holder.idCardView1.setText(textList.get(0));
              holder.idCardView2.setText(textList.get(1));
            }

            // formatInfo returns an empty string when a card lacks a name or number, so such a
            // line is hidden.
            holder.idCardView1.setVisibility(
                StringUtil.emptyOrNull(holder.idCardView1.getText().toString()) ? View.GONE : View.VISIBLE);
            holder.idCardView2.setVisibility(
                StringUtil.emptyOrNull(holder.idCardView2.getText().toString()) ? View.GONE : View.VISIBLE);
          }
        }

        // A new listener is set on each bind, so a recycled row reports the passenger it now
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View v) {
            if (ASMUtils.getInterface("d5b3c9fefdc8317fc3c81a1475cd985f", 1) != null) {
              ASMUtils.getInterface("d5b3c9fefdc8317fc3c81a1475cd985f", 1).accessFunc(1, new Object[]{v}, this);
              return;
            }
            // Taps that CheckDoubleClick.isFastDoubleClick reports as rapid repeats are ignored.
            if (CheckDoubleClick.isFastDoubleClick()) {
              return;
            }

            if (listener != null) {
              listener.onItemClick(v, passenger);
            }
            // The dialog closes after any accepted tap, even when no listener is set.
            dismiss();
          }
        });
      }

      return convertView;
    }

    /**
     * Writes into the adapter's current holder field rather than returning a new object.
     */
    private void bindHolder(View convertView) {
      if (ASMUtils.getInterface("97ea1e0fd3eb6661d1bbb9888dceb67b", 5) != null) {
        ASMUtils.getInterface("97ea1e0fd3eb6661d1bbb9888dceb67b", 5).accessFunc(5, new Object[]{convertView}, this);
        return;
      }

      holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.cp_bind_item_layout);
      holder.namesLayout = (LinearLayout) convertView.findViewById(R.id.cp_bind_item_names);
      holder.nameCnView = (TextView) convertView.findViewById(R.id.cp_bind_item_name_cn);
      holder.nameEnView = (TextView) convertView.findViewById(R.id.cp_bind_item_name_en);
      holder.idCardView1 = (TextView) convertView.findViewById(R.id.cp_bind_item_idcard1);
      holder.idCardView2 = (TextView) convertView.findViewById(R.id.cp_bind_item_idcard2);
      holder.phoneView = (TextView) convertView.findViewById(R.id.cp_bind_item_phone);
      holder.avatarView = (ImageView) convertView.findViewById(R.id.cp_bind_item_avatar);
      holder.selfTagView = (TextView) convertView.findViewById(R.id.cp_bind_item_self_tag);
    }

    /**
     * Joins label and value with two spaces, so ("手机号码", masked number) gives "手机号码  " plus that
     * number. If either part is empty or null, the result is "", which getView uses to hide ID
     * lines.
     */
    private String formatInfo(String title, String content) {
      if (ASMUtils.getInterface("97ea1e0fd3eb6661d1bbb9888dceb67b", 6) != null) {
        return (String) ASMUtils.getInterface("97ea1e0fd3eb6661d1bbb9888dceb67b", 6).accessFunc(6, new Object[]{title, content}, this);
      }

      if (StringUtil.emptyOrNull(title) || StringUtil.emptyOrNull(content)) {
        return "";
      }

      return title + "  " + content;
    }

    class ViewHolder {

      LinearLayout itemLayout;
      LinearLayout namesLayout;
      TextView nameCnView;
      TextView nameEnView;
      TextView selfTagView;
      TextView idCardView1;
      TextView idCardView2;
      TextView phoneView;
      ImageView avatarView;
    }
  }

  /**
   * Callback for a chosen row; it receives the row view and that row's passenger.
   */
  public interface OnItemClickListener2 {

    void onItemClick(View view, CtripPassengerModel passenger);
  }

  /**
   * Set once in onCreate from the arguments; null when none were passed.
   */
  private ArrayList<CtripPassengerModel> passengers;

  private ListView listView;
  private ImageView closeButton;
  /**
   * Kept from onCreateView for the adapter's row inflation, so rows can be built only after the
   * view has been created.
   */
  private LayoutInflater inflater;

  private PassengerAdapter adapter;
  private OnItemClickListener2 listener;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (ASMUtils.getInterface("905bc18658bbb2a0d7fe9ee7a1a4d245", 1) != null) {
      ASMUtils.getInterface("905bc18658bbb2a0d7fe9ee7a1a4d245", 1).accessFunc(1, new Object[]{savedInstanceState}, this);
      return;
    }
    super.onCreate(savedInstanceState);

    // Without arguments the list stays null and the dialog shows no rows.
    if (this.getArguments() != null) {
      passengers = (ArrayList<CtripPassengerModel>) this.getArguments().getSerializable(CPBindMyselfListDialog.EXTRA_PASSENGER_LIST);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (ASMUtils.getInterface("905bc18658bbb2a0d7fe9ee7a1a4d245", 2) != null) {
      return (View) ASMUtils.getInterface("905bc18658bbb2a0d7fe9ee7a1a4d245", 2).accessFunc(2, new Object[]{inflater, container, savedInstanceState}, this);
    }

    // Saved before setupAdapter, so getView has an inflater when the list asks for rows.
    this.inflater = inflater;
    View view = inflater.inflate(R.layout.cp_bind_myself_list_dialog, null);
    // Hides the dialog's title bar; requestWindowFeature has to be called before the window's
    // content is set.
    this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    // initViewID must run before setupAdapter, which needs listView.
    this.initViewID(view);
    this.setupAdapter();

    return view;
  }

  protected void initViewID(View view) {
    if (ASMUtils.getInterface("905bc18658bbb2a0d7fe9ee7a1a4d245", 3) != null) {
      ASMUtils.getInterface("905bc18658bbb2a0d7fe9ee7a1a4d245", 3).accessFunc(3, new Object[]{view}, this);
      return;
    }

    this.listView = this.$(view, R.id.cp_bind_list_view);
    this.closeButton = this.$(view, R.id.cp_dialog_close_button);
    this.closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (ASMUtils.getInterface("c87e5ce04f9b9b9770a3a4478288d283", 1) != null) {
          ASMUtils.getInterface("c87e5ce04f9b9b9770a3a4478288d283", 1).accessFunc(1, new Object[]{v}, this);
          return;
        }
        dismiss();
      }
    });
  }

  /**
   * Typed findViewById: the result is cast to whatever type the caller assigns it to, so a
   * mismatched type fails with ClassCastException at that call, and an absent id gives null.
   */
  public <T extends View> T $(View view, @IdRes int id) {
    if (ASMUtils.getInterface("905bc18658bbb2a0d7fe9ee7a1a4d245", 4) != null) {
      return (T) ASMUtils.getInterface("905bc18658bbb2a0d7fe9ee7a1a4d245", 4).accessFunc(4, new Object[]{view, id}, this);
    }

    return (T) view.findViewById(id);
  }

  private void setupAdapter() {
    if (ASMUtils.getInterface("905bc18658bbb2a0d7fe9ee7a1a4d245", 5) != null) {
      ASMUtils.getInterface("905bc18658bbb2a0d7fe9ee7a1a4d245", 5).accessFunc(5, new Object[0], this);
      return;
    }

    this.adapter = this.createAdapter();
    this.listView.setAdapter(this.adapter);
  }

  /**
   * Overload taking the row callback; the field is read only at tap time, so it can be set before
   * or after the dialog is shown.
   */
  public void setOnClickListener(OnItemClickListener2 l) {
    if (ASMUtils.getInterface("905bc18658bbb2a0d7fe9ee7a1a4d245", 6) != null) {
      ASMUtils.getInterface("905bc18658bbb2a0d7fe9ee7a1a4d245", 6).accessFunc(6, new Object[]{l}, this);
      return;
    }

    this.listener = l;
  }

  private PassengerAdapter createAdapter() {
    if (ASMUtils.getInterface("905bc18658bbb2a0d7fe9ee7a1a4d245", 7) != null) {
      return (PassengerAdapter) ASMUtils.getInterface("905bc18658bbb2a0d7fe9ee7a1a4d245", 7).accessFunc(7, new Object[0], this);
    }

    return new PassengerAdapter();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    if (ASMUtils.getInterface("905bc18658bbb2a0d7fe9ee7a1a4d245", 8) != null) {
      return (Dialog) ASMUtils.getInterface("905bc18658bbb2a0d7fe9ee7a1a4d245", 8).accessFunc(8, new Object[]{savedInstanceState}, this);
    }
    return super.onCreateDialog(savedInstanceState);
  }

  @Override
  public void onStart() {
    if (ASMUtils.getInterface("905bc18658bbb2a0d7fe9ee7a1a4d245", 9) != null) {
      ASMUtils.getInterface("905bc18658bbb2a0d7fe9ee7a1a4d245", 9).accessFunc(9, new Object[0], this);
      return;
    }
    super.onStart();

    // The window is set up in onStart because the dialog's window exists by then. It gets a fully
    // transparent background, the cp_dialog_bottom_anim animation, bottom gravity, full width, and
    // a height that wraps its content.
    final Window dialogWindow = this.getDialog().getWindow();
    dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    DisplayMetrics dm = new DisplayMetrics();
    this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.windowAnimations = R.style.cp_dialog_bottom_anim;
    lp.gravity = Gravity.BOTTOM;
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    dialogWindow.setAttributes(lp);
  }

  @Override
  public void onClick(View v) {
    if (ASMUtils.getInterface("905bc18658bbb2a0d7fe9ee7a1a4d245", 10) != null) {
      ASMUtils.getInterface("905bc18658bbb2a0d7fe9ee7a1a4d245", 10).accessFunc(10, new Object[]{v}, this);
      return;
    }
    v.getId();
  }

  @Override
  public void onResume() {
    if (ASMUtils.getInterface("905bc18658bbb2a0d7fe9ee7a1a4d245", 11) != null) {
      ASMUtils.getInterface("905bc18658bbb2a0d7fe9ee7a1a4d245", 11).accessFunc(11, new Object[0], this);
      return;
    }
    super.onResume();
  }

}
