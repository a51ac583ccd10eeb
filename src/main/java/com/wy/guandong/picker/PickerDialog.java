/*
 * newInstance packs the limit, title and items into the arguments bundle, and onCreateDialog reads
 * them back to build an AlertDialog with a check box per item description. One boolean array,
 * created all false, is shared by the check handler, which enforces the limit, and by the positive
 * button, which collects the checked items for the listener.
 */
package com.wy.guandong.picker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog listing the items by their descriptions, with check boxes. "确定" hands the checked
 * items, in list order, to the OnSelectedListener. A limit above 0 caps how many may be checked;
 * -1 (or 0) allows any number.
 */
public class PickerDialog extends DialogFragment {

    private static final String ARG_LIMIT = "limit";
    private static final String ARG_TITLE = "title";
    private static final String ARG_ITEMS = "items";

    public interface OnSelectedListener {
        void onSelected(List<? extends IContent> pos);
    }

    private OnSelectedListener onSelectedListener;

    public static PickerDialog newInstance(int limit, String title, ArrayList<? extends IContent> items) {
        PickerDialog dialog = new PickerDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_LIMIT, limit);
        args.putString(ARG_TITLE, title);
        args.putParcelableArrayList(ARG_ITEMS, items);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Expects the arguments that newInstance sets; without them, or without items, these reads
        // fail.
        final int limit = getArguments().getInt(ARG_LIMIT);
        final ArrayList<IContent> items = getArguments().getParcelableArrayList(ARG_ITEMS);
        // Index i of checked matches item i and descs[i]; the AlertDialog also takes this array as
        // the starting check state.
        final boolean[] checked = new boolean[items.size()];
        String[] descs = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            descs[i] = items.get(i).getDesc();
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(ARG_TITLE))
                .setMultiChoiceItems(descs, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                        // Only a new check can be refused; unchecking is never blocked. With limit
                        // 2 and two items checked, a third check makes count 3 > 2, so it is
                        // undone.
                        if (isChecked && limit > 0 && count(checked) > limit) {
                            checked[which] = false;
                            ((AlertDialog) dialog).getListView().setItemChecked(which, false);
                            Toast.makeText(getActivity(), "最多选择" + limit + "项", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<IContent> selected = new ArrayList<IContent>();
                        // Walking the array by index keeps the selection in the items' order, not
                        // the order they were tapped.
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                selected.add(items.get(i));
                            }
                        }
                        // With no listener set, the choice is dropped and the dialog just closes.
                        if (onSelectedListener != null) {
                            onSelectedListener.onSelected(selected);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    /**
     * Number of true entries, recounted over the whole array on each tap.
     */
    private static int count(boolean[] checked) {
        int n = 0;
        for (boolean c : checked) {
            if (c) {
                n++;
            }
        }
        return n;
    }
}
