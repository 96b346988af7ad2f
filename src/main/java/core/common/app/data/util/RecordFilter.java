/*
 * Narrows point and wallet record lists for the list screens. Both overloads follow the same path:
 * a null list or the ALL type returns the input itself, and any other type builds a new list of
 * the matching records in their original order. The text code they compare against comes from
 * inorout(boolean), which keeps the two overloads in step.
 */
package core.common.app.data.util;

import com.base.project.app.bean.mine.MyIntegralBean;
import com.base.project.app.bean.mine.MyWalletBean;
import com.base.project.fragment.mine.MyIntegralListFragment;
import com.base.project.fragment.mine.MyWalletListFragment;

import app.model.type.Direction;

import java.util.ArrayList;
import java.util.List;

/**
 * 收支记录筛选: ALL keeps the list; IN_COME and OUT_COME keep the records whose inorout is the
 * ordinal of Direction.IN ("1") or Direction.OUT ("0").
 */
public class RecordFilter {

    public static List<MyIntegralBean> filterByType(List<MyIntegralBean> records, MyIntegralListFragment.IntegralType type) {
        if (records == null || type == MyIntegralListFragment.IntegralType.ALL) {
            // This returns the caller's own list, not a copy, so later changes to the result also
            // change the input.
            return records;
        }
        // Any type other than ALL and IN_COME is treated as outgoing.
        String inorout = inorout(type == MyIntegralListFragment.IntegralType.IN_COME);
        List<MyIntegralBean> result = new ArrayList<>();
        for (MyIntegralBean record : records) {
            // Calling equals on the code keeps records with a null inorout out instead of
            // throwing; a record with any other code is dropped by both filters.
            if (inorout.equals(record.inorout)) {
                result.add(record);
            }
        }
        return result;
    }

    public static List<MyWalletBean> filterByType(List<MyWalletBean> records, MyWalletListFragment.WalletType type) {
        if (records == null || type == MyWalletListFragment.WalletType.ALL) {
            return records;
        }
        String inorout = inorout(type == MyWalletListFragment.WalletType.IN_COME);
        List<MyWalletBean> result = new ArrayList<>();
        for (MyWalletBean record : records) {
            if (inorout.equals(record.inorout)) {
                result.add(record);
            }
        }
        return result;
    }

    private static String inorout(boolean income) {
        // The code is the enum ordinal as text, so reordering Direction's constants changes which
        // records match.
        return String.valueOf((income ? Direction.IN : Direction.OUT).ordinal());
    }
}
