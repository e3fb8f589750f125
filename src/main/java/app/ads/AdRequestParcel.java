/*
 * Carries the settings of one ad request between processes in 26 final public fields. The
 * constructor sets each field, replacing three null arguments with empty containers. equals and
 * hashCode compare values, with Bundles compared through BundleEquality. writeToParcel writes
 * every field under its own number, 1 to 26 in constructor order, between a beginObject and a
 * finishObject call.
 */
package app.ads;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import bundles.BundleEquality;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import parcelutil.ParcelHelper;

import safeparcel.SafeParcelBase;

public final class AdRequestParcel extends SafeParcelBase {

	/**
	 * The creator built here must read the same field numbers and value sizes that writeToParcel
	 * writes, or parcels from one side will not decode on the other.
	 */
	public static final Parcelable.Creator<AdRequestParcel> CREATOR = new AdRequestParcelCreator(3);
	public final int version;
	public final long timestamp;
	/**
	 * Never null: a null argument becomes an empty Bundle, so code can read from it without a null
	 * check.
	 */
	public final Bundle extras;
	public final int tagForChildDirected;
	public final List testDeviceIds;
	public final boolean manualImpressions;
	public final int orientation;
	public final boolean overrideImpressions;
	public final String contentUrl;
	public final AdSizeParcel adSize;
	public final Location location;
	public final String appInfo;
	/**
	 * Never null, for the same reason as extras.
	 */
	public final Bundle networkExtras;
	/**
	 * Unlike the other two Bundles, this one can be null, because the constructor stores it
	 * unchanged.
	 */
	public final Bundle customTargeting;
	public final List keywords;
	public final String requestAgent;
	public final String requestPackage;
	public final boolean nonPersonalizedAds;
	/**
	 * Written as field 19 but left out of both equals and hashCode, so two requests that differ
	 * only here compare equal and hash alike.
	 */
	public final SearchParcel searchParams;
	public final int networkType;
	public final String adUnitId;
	/**
	 * Never null: a null argument becomes an empty ArrayList.
	 */
	public final List categoryExclusions;
	public final int maxAdContentRating;
	public final String mediationData;
	public final int rewardTypes;
	public final long requestTimeMillis;

	/**
	 * Stores lists, Bundles and parcelables by reference. A later change to a passed-in list or
	 * Bundle therefore shows through this object, even though the fields are final.
	 */
	public AdRequestParcel(int version, long timestamp, Bundle extras, int tagForChildDirected, List testDeviceIds, boolean manualImpressions, int orientation, boolean overrideImpressions, String contentUrl, AdSizeParcel adSize, Location location, String appInfo, Bundle networkExtras, Bundle customTargeting, List keywords, String requestAgent, String requestPackage, boolean nonPersonalizedAds, SearchParcel searchParams, int networkType, String adUnitId, List categoryExclusions, int maxAdContentRating, String mediationData, int rewardTypes, long requestTimeMillis) {

		this.version = version;
		this.timestamp = timestamp;
		this.extras = extras == null ? new Bundle() : extras;
		this.tagForChildDirected = tagForChildDirected;
		this.testDeviceIds = testDeviceIds;
		this.manualImpressions = manualImpressions;
		this.orientation = orientation;
		this.overrideImpressions = overrideImpressions;
		this.contentUrl = contentUrl;
		this.adSize = adSize;
		this.location = location;
		this.appInfo = appInfo;
		this.networkExtras = networkExtras == null ? new Bundle() : networkExtras;
		this.customTargeting = customTargeting;
		this.keywords = keywords;
		this.requestAgent = requestAgent;
		this.requestPackage = requestPackage;
		this.nonPersonalizedAds = nonPersonalizedAds;
		this.searchParams = searchParams;
		this.networkType = networkType;
		this.adUnitId = adUnitId;
		this.categoryExclusions = categoryExclusions == null ? new ArrayList() : categoryExclusions;
		this.maxAdContentRating = maxAdContentRating;
		this.mediationData = mediationData;
		this.rewardTypes = rewardTypes;
		this.requestTimeMillis = requestTimeMillis;

	}

	@Override
	public final boolean equals(Object obj) {
		// instanceof is false for null, so equals(null) returns false with no separate check.
		if (!(obj instanceof AdRequestParcel)) {
			return false;
		}
		AdRequestParcel adRequestParcel = (AdRequestParcel) obj;
		// Primitives are compared with ==, Bundles through BundleEquality, and the other object
		// fields through ParcelHelper.equal. The chain stops at the first field that differs.
		return this.version == adRequestParcel.version && this.timestamp == adRequestParcel.timestamp && BundleEquality.equal(this.extras, adRequestParcel.extras) && this.tagForChildDirected == adRequestParcel.tagForChildDirected && ParcelHelper.equal(this.testDeviceIds, adRequestParcel.testDeviceIds) && this.manualImpressions == adRequestParcel.manualImpressions && this.orientation == adRequestParcel.orientation && this.overrideImpressions == adRequestParcel.overrideImpressions && ParcelHelper.equal(this.contentUrl, adRequestParcel.contentUrl) && ParcelHelper.equal(this.adSize, adRequestParcel.adSize) && ParcelHelper.equal(this.location, adRequestParcel.location) && ParcelHelper.equal(this.appInfo, adRequestParcel.appInfo) && BundleEquality.equal(this.networkExtras, adRequestParcel.networkExtras) && BundleEquality.equal(this.customTargeting, adRequestParcel.customTargeting) && ParcelHelper.equal(this.keywords, adRequestParcel.keywords) && ParcelHelper.equal(this.requestAgent, adRequestParcel.requestAgent) && ParcelHelper.equal(this.requestPackage, adRequestParcel.requestPackage) && this.nonPersonalizedAds == adRequestParcel.nonPersonalizedAds && this.networkType == adRequestParcel.networkType && ParcelHelper.equal(this.adUnitId, adRequestParcel.adUnitId) && ParcelHelper.equal(this.categoryExclusions, adRequestParcel.categoryExclusions) && this.maxAdContentRating == adRequestParcel.maxAdContentRating && ParcelHelper.equal(this.mediationData, adRequestParcel.mediationData) && this.rewardTypes == adRequestParcel.rewardTypes && this.requestTimeMillis == adRequestParcel.requestTimeMillis;
	}

	@Override
	public final int hashCode() {
		// Primitives are boxed so that Arrays.hashCode can combine them with the object fields.
		// The same 25 fields as in equals go into the hash.
		return Arrays.hashCode(new Object[]{Integer.valueOf(this.version), Long.valueOf(this.timestamp), this.extras, Integer.valueOf(this.tagForChildDirected), this.testDeviceIds, Boolean.valueOf(this.manualImpressions), Integer.valueOf(this.orientation), Boolean.valueOf(this.overrideImpressions), this.contentUrl, this.adSize, this.location, this.appInfo, this.networkExtras, this.customTargeting, this.keywords, this.requestAgent, this.requestPackage, Boolean.valueOf(this.nonPersonalizedAds), Integer.valueOf(this.networkType), this.adUnitId, this.categoryExclusions, Integer.valueOf(this.maxAdContentRating), this.mediationData, Integer.valueOf(this.rewardTypes), Long.valueOf(this.requestTimeMillis)});
	}

	/**
	 * Fixed-size values are written as a header with the field number and byte size, then the raw
	 * value: 4 bytes for int and boolean, 8 for long. Strings, Bundles, lists and parcelables use
	 * ParcelHelper calls that take the field number. Changing a number or a size changes the wire
	 * format.
	 */
	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		// The returned position must be handed to finishObject after the last field. The constant
		// 20293 is passed unchanged.
		int headerStart = ParcelHelper.beginObject(parcel, 20293);
		ParcelHelper.writeHeader(parcel, 1, 4);
		parcel.writeInt(this.version);
		ParcelHelper.writeHeader(parcel, 2, 8);
		parcel.writeLong(this.timestamp);
		ParcelHelper.writeBundle(parcel, 3, this.extras);
		ParcelHelper.writeHeader(parcel, 4, 4);
		parcel.writeInt(this.tagForChildDirected);
		ParcelHelper.writeList(parcel, 5, this.testDeviceIds);
		ParcelHelper.writeHeader(parcel, 6, 4);
		// Booleans go out as an int, 1 for true and 0 for false, under a 4-byte header.
		parcel.writeInt(this.manualImpressions ? 1 : 0);
		ParcelHelper.writeHeader(parcel, 7, 4);
		parcel.writeInt(this.orientation);
		ParcelHelper.writeHeader(parcel, 8, 4);
		parcel.writeInt(this.overrideImpressions ? 1 : 0);
		ParcelHelper.writeString(parcel, 9, this.contentUrl);
		// Nested parcelables receive the caller's flags unchanged.
		ParcelHelper.writeParcelable(parcel, 10, this.adSize, flags);
		ParcelHelper.writeParcelable(parcel, 11, this.location, flags);
		ParcelHelper.writeString(parcel, 12, this.appInfo);
		ParcelHelper.writeBundle(parcel, 13, this.networkExtras);
		ParcelHelper.writeBundle(parcel, 14, this.customTargeting);
		ParcelHelper.writeList(parcel, 15, this.keywords);
		ParcelHelper.writeString(parcel, 16, this.requestAgent);
		ParcelHelper.writeString(parcel, 17, this.requestPackage);
		ParcelHelper.writeHeader(parcel, 18, 4);
		parcel.writeInt(this.nonPersonalizedAds ? 1 : 0);
		ParcelHelper.writeParcelable(parcel, 19, this.searchParams, flags);
		ParcelHelper.writeHeader(parcel, 20, 4);
		parcel.writeInt(this.networkType);
		ParcelHelper.writeString(parcel, 21, this.adUnitId);
		ParcelHelper.writeList(parcel, 22, this.categoryExclusions);
		ParcelHelper.writeHeader(parcel, 23, 4);
		parcel.writeInt(this.maxAdContentRating);
		ParcelHelper.writeString(parcel, 24, this.mediationData);
		ParcelHelper.writeHeader(parcel, 25, 4);
		parcel.writeInt(this.rewardTypes);
		ParcelHelper.writeHeader(parcel, 26, 8);
		parcel.writeLong(this.requestTimeMillis);
		// Must be the final call. A field written after it would fall outside the object that
		// began at headerStart.
		ParcelHelper.finishObject(parcel, headerStart);
	}
}
