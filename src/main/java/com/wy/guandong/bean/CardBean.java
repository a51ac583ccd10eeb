/*
 * Picker item holding an id, a card number and two further values, which crosses Android component
 * boundaries as a Parcelable. Both getPickerViewText and getDesc return the card number, so the
 * picker and IContent show the same text. The Parcel constructor and writeToParcel must handle the
 * fields in the same order, int, string, string, int, or values are read into the wrong fields.
 */
package com.wy.guandong.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.contrarywind.interfaces.IPickerViewData;
import com.wy.guandong.picker.IContent;

public class CardBean implements IPickerViewData, IContent, Parcelable {

    /**
     * Package-private, so other classes in the bean package can read and write these fields
     * without the setters.
     */
    int id;
    String cardNo;
    String cardDz;
    int cardJg;

    public CardBean(int id,String cardNo,String cardDz,int cardJg) {
        this.id = id;
        this.cardNo = cardNo;
        this.cardDz = cardDz;
        this.cardJg = cardJg;

    }

    /**
     * Reads in exactly the order writeToParcel writes; adding a field means adding it at the same
     * position in both.
     */
    protected CardBean(Parcel in) {
        id = in.readInt();
        cardNo = in.readString();
        cardDz = in.readString();
        cardJg=in.readInt();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<CardBean> CREATOR = new Creator<CardBean>() {
        @Override
        public CardBean createFromParcel(Parcel in) {
            return new CardBean(in);
        }

        @Override
        public CardBean[] newArray(int size) {
            return new CardBean[size];
        }
    };

    public int getCardJg() {
        return cardJg;
    }

    public void setCardJg(int cardJg) {
        this.cardJg = cardJg;
    }

    public String getCardDz() {
        return cardDz;
    }

    public void setCardDz(String cardDz) {
        this.cardDz = cardDz;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    @Override
    public String getPickerViewText() {
        return this.cardNo;
    }

    @Override
    public String getDesc() {
        return getCardNo();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(cardNo);
        dest.writeString(cardDz);
        dest.writeInt(cardJg);
    }

    /**
     * Zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
