/*
 * Wraps an optional ContentValues map of string values so it can pass through a Parcel:
 * writeToParcel stores the map as one parcelable, and CREATOR rebuilds the item by reading it back
 * with this class's loader. The map stays null until putValue or setContentValues supplies one,
 * and getValue returns null for a missing map or key.
 */
package com.fenratro.ggboost.util;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

public class SpecialTextItem implements Parcelable{
	protected ContentValues contentValues = null;
	
	public SpecialTextItem(){
		
	}
	
	public SpecialTextItem(Parcel in) {
		contentValues = in.readParcelable(getClass().getClassLoader());
	}
	
	@Override
	public SpecialTextItem clone(){
		SpecialTextItem clone = new SpecialTextItem();
		if(contentValues != null)
			clone.setContentValues(new ContentValues(contentValues));
		return clone;
	}
	
	public String getValue(String key){
		return (contentValues != null && contentValues.containsKey(key)) ? 
				contentValues.getAsString(key) : null;
	}

	public void setContentValues(ContentValues v){
		contentValues = v;
	}
	
	public void putValue(String key, String value){
		if(contentValues == null)
			contentValues = new ContentValues();
		contentValues.put(key, value);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(contentValues, flags);
	}
	
	public static final Parcelable.Creator<SpecialTextItem> CREATOR = new Creator<SpecialTextItem>() {
		public SpecialTextItem createFromParcel(Parcel source) {
			return new SpecialTextItem(source);
		}

		public SpecialTextItem[] newArray(int size) {
			return new SpecialTextItem[size];
		}
	};
}
