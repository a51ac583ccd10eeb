/*
 * Shows a list of property rows for picking options. Each row is a map that holds a title, a
 * current name, price and picture, and one or two lists of option labels. getView inflates a row
 * or reuses it through ViewHolder, fills in its texts and image, and builds clickable chip
 * TextViews into two MyViewGroup containers. A chip click highlights that chip, resets its
 * siblings and posts the chosen index on EventBus. In the first group the click also swaps the
 * row's price and picture for the entries at that index.
 */
package com.wy.guandong.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.R;
import com.wy.guandong.event.Mod3Event;
import com.wy.guandong.event.Mod4Event;
import com.wy.guandong.util.MyViewGroup;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class Property2Adapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<HashMap<String, Object>> mList;
    private DisplayImageOptions displayImageOptions;
    private ArrayList<HashMap<String, TextView[]>> mViewList;
    private Drawable drawableNormal;
    private Drawable drawablePressed;
    /**
     * These four fields record recent rows. The two views come from the most recently
     * inflated row, and the two lists come from the most recently bound row.
     */
    TextView tprice;
    ArrayList<String> lablesprices;
    ArrayList<String> lablespics;
    ImageView tpic;
    int height = 0;

    /**
     * Starts empty and is only replaced wholesale by setSelectProMap; the getter hands out the
     * live map itself.
     */
    private HashMap<String, String> selectProMap = new HashMap<String, String>();

    /**
     * The list is kept by reference and must be non-null, because getCount reads its size without
     * a check.
     */
    public Property2Adapter(Context mContext, ArrayList<HashMap<String, Object>> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mViewList = new ArrayList<HashMap<String, TextView[]>>();
    }

    /**
     * @return 获取选取的属性
     */
    public HashMap<String, String> getSelectProMap() {
        return selectProMap;
    }

    public void setSelectProMap(HashMap<String, String> selectProMap) {
        this.selectProMap = selectProMap;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A row's id is simply its position.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            // Inflating with a null parent means the layout's root layout params are ignored until
            // the ListView attaches the row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lv_property_item, null, true);
            holder = new ViewHolder();
            holder.tvPropName = (TextView) convertView.findViewById(R.id.tv_property_name);
            holder.tvPropName2 = (TextView) convertView.findViewById(R.id.tv_property_name2);
            holder.tvimg = (ImageView) convertView.findViewById(R.id.tv_img);
            holder.tvprice = (TextView) convertView.findViewById(R.id.tv_price);
            tprice = holder.tvprice;
            tpic = holder.tvimg;
            holder.tvsname = (TextView) convertView.findViewById(R.id.tv_sname);
            holder.vgPropContents = (MyViewGroup) convertView.findViewById(R.id.myviewgroup);
            holder.vgPropContents2 = (MyViewGroup) convertView.findViewById(R.id.myviewgroup2);
            // The holder is stored as the view's tag, so a reused row skips every findViewById
            // call.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (this.mList != null) {
            // Expected row keys: "lable" and "lable2" are lists of chip texts, "lableprice" and
            // "lablepic" are lists indexed like "lable", "sname" is the name to preselect,
            // "sprice" is a Double and "spic" is an image name. A value of another type makes
            // these casts throw ClassCastException.
            ArrayList<String> labels = (ArrayList<String>) this.mList.get(position).get("lable");
            ArrayList<String> labels2 = (ArrayList<String>) this.mList.get(position).get("lable2");

            ArrayList<String> lableprices = (ArrayList<String>) this.mList.get(position).get("lableprice");
            ArrayList<String> lablepics = (ArrayList<String>) this.mList.get(position).get("lablepic");

            String type = (String) this.mList.get(position).get("type");
            String typem = (String) this.mList.get(position).get("type2");
            String sname = (String) this.mList.get(position).get("sname");
            Double sprice = (Double) this.mList.get(position).get("sprice");
            String spic = (String) this.mList.get(position).get("spic");

            this.lablesprices = lableprices;
            this.lablespics = lablepics;
            Log.d("ccccccccccccccccccccccc", "123456" + type);
            holder.tvPropName.setText(type);
            holder.tvPropName2.setText(typem);
            holder.tvsname.setText(sname);
            // String concatenation turns a Double of 12 into "12.0", and a null value into "null".
            holder.tvprice.setText(sprice + "");
            // The image address is a fixed prefix followed by spic, and ImageLoader fills the
            // row's ImageView asynchronously.
            ImageLoader.getInstance().displayImage("http://img.example/uppic/" + spic, holder.tvimg, displayImageOptions);
            Log.d("mmmm", "665=" + holder.vgPropContents.getChildCount());

            // A row reused for another position drops the chips of that position; the same position
            // keeps its chips and the selection shown on them.
            if (holder.position != position) {
                holder.vgPropContents.removeAllViews();
                holder.vgPropContents2.removeAllViews();
                // holder.position starts at -1, so a freshly inflated row always takes this branch
                // once.
                holder.position = position;
            }
            // Chips are only built into an empty container, that is on first use or just after the
            // reset above. A rebind at the same position therefore keeps whichever chip the user
            // last highlighted.
            if (holder.vgPropContents.getChildCount() == 0) {
                final TextView[] textView1 = new TextView[labels.size()];

                for (int i = 0; i < labels.size(); i++) {
                    TextView textView = new TextView(mContext);

                    textView.setGravity(Gravity.CENTER);
                    textView.setPadding(25, 5, 25, 5);
                    textView1[i] = textView;
                    Log.d("ddd", "44444" + labels.get(i));
                    textView1[i].setText(labels.get(i));
                    // This integer tag is temporary: the second loop replaces it with the whole
                    // array once every chip exists.
                    textView1[i].setTag(i);

                    // The chip whose text equals the row's current name starts highlighted; all
                    // others start plain.
                    if (sname.equals(labels.get(i))) {

                        textView1[i].setBackgroundResource(R.drawable.shapejgk2);
                        textView1[i].setTextColor(Color.parseColor("#FFFFFF"));

                    } else {
                        textView1[i].setBackgroundResource(R.drawable.shapejgk);
                        textView1[i].setTextColor(Color.parseColor("#000000"));
                    }

                    holder.vgPropContents.addView(textView1[i]);

                }
                // Every chip gets the full sibling array as its tag, so onClick can recolour the
                // whole group. Each chip gets its own listener, which carries this row's price
                // view, image view and the price and picture lists.
                for (int i = 0; i < textView1.length; i++) {
                    textView1[i].setTag(textView1);
                    LableClickListener listener = new LableClickListener(1, sname, spic, sprice + "");
                    listener.rowPrice = holder.tvprice;
                    listener.rowPic = holder.tvimg;
                    listener.rowPrices = lableprices;
                    listener.rowPics = lablepics;
                    textView1[i].setOnClickListener(listener);
                }


            }
            // Visibility is reset first, because a recycled row may still have these views hidden
            // from a row without a second group.
            holder.tvPropName2.setVisibility(View.VISIBLE);
            holder.vgPropContents2.setVisibility(View.VISIBLE);
            // An empty second label list hides both the second title and its container.
            if (labels2.size() <= 0) {
                holder.tvPropName2.setVisibility(View.GONE);
                holder.vgPropContents2.setVisibility(View.GONE);
            } else if (holder.vgPropContents2.getChildCount() == 0) {
                final TextView[] textView1 = new TextView[labels2.size()];

                for (int i = 0; i < labels2.size(); i++) {
                    TextView textView = new TextView(mContext);

                    textView.setGravity(Gravity.CENTER);
                    textView.setPadding(25, 5, 25, 5);
                    textView1[i] = textView;
                    Log.d("ddd", "44444" + labels2.get(i));
                    textView1[i].setText(labels2.get(i));
                    textView1[i].setTag(i);

                    if (sname.equals(labels2.get(i))) {

                        textView1[i].setBackgroundResource(R.drawable.shapejgk2);
                        textView1[i].setTextColor(Color.parseColor("#FFFFFF"));

                    } else {
                        textView1[i].setBackgroundResource(R.drawable.shapejgk);
                        textView1[i].setTextColor(Color.parseColor("#000000"));
                    }

                    holder.vgPropContents2.addView(textView1[i]);

                }
                Log.d("123123ceshi", height + "");


                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.vgPropContents2.getLayoutParams();
                // The container height is fixed at 380 pixels (2 * 190) whatever the chip count.
                // The cast requires the container's parent to be a RelativeLayout.
                layoutParams.height = 2 * 190;
                holder.vgPropContents2.setLayoutParams(layoutParams);
                for (int i = 0; i < textView1.length; i++) {
                    textView1[i].setTag(textView1);
                    // Group-2 listeners get no row views, and their click branch only recolours
                    // chips and posts the choice.
                    textView1[i].setOnClickListener(new LableClickListener(2, sname, spic, sprice + ""));
                }
            }
        }
        return convertView;
    }


    /**
     * type picks the onClick branch: 1 also updates the row's price and picture, 2 only recolours
     * and posts.
     */
    class LableClickListener implements View.OnClickListener {

        private int type = -1;
        private String sname;
        private String spic;
        private String sprice;
        private String attrs;
        /**
         * Set only for group-1 listeners, right after construction in getView; the group-1 branch
         * of onClick reads them.
         */
        private TextView rowPrice;
        private ImageView rowPic;
        private ArrayList<String> rowPrices;
        private ArrayList<String> rowPics;

        public LableClickListener(int type, String sname, String picname, String price) {
            this.type = type;
            this.sname = sname;
            this.spic = picname;
            this.sprice = price;

        }

        @Override
        public void onClick(View v) {

            if (type == 1) {
                // The tag is the sibling array that getView placed on every chip of this group.
                TextView[] textViews = (TextView[]) v.getTag();
                TextView tvProp = (TextView) v;
                /**判断是否是当前选项*/
                for (int i = 0; i < textViews.length; i++) {
                    TextView textView = textViews[i];

                    // The clicked chip is found by comparing each sibling with the clicked view.
                    // For example, a click on the second of chips "S" and "M" gives i = 1: it
                    // posts index 1, shows rowPrices.get(1) as the price and loads rowPics.get(1).
                    if (tvProp.equals(textView)) {
                        postChoice(1, i);
                        // The price and picture lists must be at least as long as the label list,
                        // or a click on a later chip throws IndexOutOfBoundsException.
                        rowPrice.setText(rowPrices.get(i));
                        ImageLoader.getInstance().displayImage("http://img.example/uppic/" + rowPics.get(i), rowPic, displayImageOptions);
                        Log.d("ddd", "333222" + rowPics.get(i));
                        textView.setBackgroundResource(R.drawable.shapejgk2);
                        textView.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        textView.setBackgroundResource(R.drawable.shapejgk);
                        textView.setTextColor(Color.parseColor("#000000"));
                    }
                }
            }
            // A separate if rather than else-if, but since type never changes only one branch ever
            // runs.
            if (type == 2) {
                TextView[] textViews = (TextView[]) v.getTag();
                TextView tvProp = (TextView) v;
                /**判断是否是当前选项*/
                for (int i = 0; i < textViews.length; i++) {
                    TextView textView = textViews[i];

                    if (tvProp.equals(textView)) {

                        postChoice(2, i);
                        textView.setBackgroundResource(R.drawable.shapejgk2);
                        textView.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        textView.setBackgroundResource(R.drawable.shapejgk);
                        textView.setTextColor(Color.parseColor("#000000"));
                    }
                }
            }


        }
    }


    /**
     * Announces the chip chosen in the first (group 1) or second (group 2) chip group.
     */
    protected void postChoice(int group, int index) {
        if (group == 1) {
            EventBus.getDefault().post(new Mod3Event("", index, 1));
        } else {
            EventBus.getDefault().post(new Mod4Event("", index, 1));
        }
    }

    /**
     * Caches the row's child views. position holds the last position this row was bound to, with
     * -1 meaning never bound.
     */
    public class ViewHolder {
        TextView tvPropName, tvsname, tvPropName2, tvprice;
        LinearLayout llPropContents;
        MyViewGroup vgPropContents, vgPropContents2;
        ImageView tvimg;
        TableLayout tlPropContents;
        int position = -1;
    }
}
