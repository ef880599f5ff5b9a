// Part of the replacement for FlycoDialog: the title bar over a list of items that
// NormalListDialog and ActionSheetDialog share.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

abstract class ListBaseDialog extends BaseDialog {
    private final String[] items;
    private String title = "";
    private boolean titleShow = true;
    protected float cornerRadius = 5;
    private int dividerColor = Color.LTGRAY;
    private float dividerHeight = 0.8f;
    private int itemPressColor = Color.parseColor("#ffcccccc");
    private int itemTextColor = Color.parseColor("#303030");
    private float itemTextSize = 17;
    private int titleTextColor = Color.WHITE;
    private float titleTextSize = 16.5f;
    private int titleBgColor = Color.parseColor("#303030");
    private int lvBgColor = Color.WHITE;
    private OnOperItemClickL listener;
    protected LinearLayout root;
    private TextView titleView;
    private ListView listView;

    ListBaseDialog(Context context, String[] items) {
        super(context);
        this.items = items;
    }

    public void title(String title) { this.title = title; }
    public void isTitleShow(boolean show) { titleShow = show; }
    public void cornerRadius(float radius) { cornerRadius = radius; }
    public void dividerColor(int color) { dividerColor = color; }
    public void dividerHeight(float height) { dividerHeight = height; }
    public void itemPressColor(int color) { itemPressColor = color; }
    public void itemTextColor(int color) { itemTextColor = color; }
    public void itemTextSize(float size) { itemTextSize = size; }
    public void titleTextColor(int color) { titleTextColor = color; }
    public void titleTextSize_SP(float size) { titleTextSize = size; }
    public void titleBgColor(int color) { titleBgColor = color; }
    public void lvBgColor(int color) { lvBgColor = color; }
    public void setOnOperItemClickL(OnOperItemClickL listener) { this.listener = listener; }

    @Override
    public View onCreateView() {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        int pad = dp(12);
        titleView.setPadding(pad, pad, pad, pad);
        root.addView(titleView);
        listView = new ListView(context);
        listView.setAdapter(new ItemAdapter());
        listView.setOnItemClickListener(new ItemClick());
        root.addView(listView);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        titleView.setVisibility(titleShow ? View.VISIBLE : View.GONE);
        titleView.setText(title);
        titleView.setTextColor(titleTextColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        titleView.setBackground(CornerUtils.cornerDrawable(titleBgColor, cornerRadius));
        listView.setBackground(CornerUtils.cornerDrawable(lvBgColor, cornerRadius));
        listView.setDivider(new ColorDrawable(dividerColor));
        listView.setDividerHeight(dp(dividerHeight));
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    class ItemAdapter extends BaseAdapter {
        public int getCount() { return items.length; }
        public Object getItem(int position) { return items[position]; }
        public long getItemId(int position) { return position; }

        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = new TextView(context);
            int pad = dp(12);
            row.setPadding(pad, pad, pad, pad);
            row.setText(items[position]);
            row.setTextColor(itemTextColor);
            row.setTextSize(itemTextSize);
            row.setBackground(CornerUtils.btnSelector(0, lvBgColor, itemPressColor, -2));
            return row;
        }
    }

    class ItemClick implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (listener != null) {
                listener.onOperItemClick(parent, view, position, id);
            }
        }
    }
}
