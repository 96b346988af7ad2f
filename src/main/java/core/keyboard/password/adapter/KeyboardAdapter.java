/*
 * Supplies the cells of a numeric keyboard grid, built in code with no layout file. getView reuses
 * a recycled cell when one is given; otherwise createCell builds a FrameLayout with a centred
 * TextView at child 0 and a delete icon at child 1. Each call then resets the text, the icon's
 * visibility and the background, so a reused cell never keeps the look of the key it showed
 * before. The characters come from the caller's valueList.
 */
package core.keyboard.password.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 数字键盘: 12 keys in a 3-column grid. Each key shows its "name"; position 9 is a blank key and
 * position 11 is backspace, drawn as an icon. Both are grey.
 */
public class KeyboardAdapter extends BaseAdapter {
    /**
     * These are indexes into valueList, so the list must place its blank and backspace entries
     * here for the grey background and the icon to land on them.
     */
    public static final int POSITION_BLANK = 9;
    public static final int POSITION_DELETE = 11;

    public Context context;
    public ArrayList<Map<String, String>> valueList;

    public KeyboardAdapter(Context context, ArrayList<Map<String, String>> valueList) {
        this.context = context;
        this.valueList = valueList;
    }

    @Override
    public int getCount() {
        // The grid shows as many keys as the list holds; the special positions are only styled if
        // the list reaches them.
        return valueList.size();
    }

    @Override
    public Object getItem(int position) {
        return valueList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because every view this adapter returns is a FrameLayout, so any recycled
        // view is one too.
        FrameLayout cell = (FrameLayout) convertView;
        if (cell == null) {
            cell = createCell();
        }
        TextView keyView = (TextView) cell.getChildAt(0);
        ImageView deleteView = (ImageView) cell.getChildAt(1);
        // The delete key still gets its name text, and its icon is centred in the same spot on top
        // of it.
        keyView.setText(valueList.get(position).get("name"));
        // Visibility and background are set on every call, not only for special keys, because a
        // recycled cell may have been the delete key before.
        deleteView.setVisibility(position == POSITION_DELETE ? View.VISIBLE : View.GONE);
        boolean special = position == POSITION_BLANK || position == POSITION_DELETE;
        cell.setBackgroundColor(special ? 0xFFE0E0E0 : Color.WHITE);
        return cell;
    }

    private FrameLayout createCell() {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout cell = new FrameLayout(context);
        // The height is 52 dp in pixels with the fraction cut off: 104 px at density 2.0, and 52 ×
        // 1.5 = 78 px at density 1.5.
        cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (52 * density)));
        TextView keyView = new TextView(context);
        keyView.setTextColor(Color.BLACK);
        // The text size is given in sp, so it follows the user's font scale.
        keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        cell.addView(keyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ImageView deleteView = new ImageView(context);
        deleteView.setImageResource(android.R.drawable.ic_input_delete);
        cell.addView(deleteView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return cell;
    }
}
