/*
 * Holds one slider entry: its validity window, placement, optional club, display position, link
 * action, text and image data. save and delete are passed to SlidersDataAccess through
 * ThreadHelper by method name. The two nested enums map stored integer codes back to constants and
 * fall back to Unhandled when no constant matches. Sliders sort in ascending order of position
 * through compareTo.
 */
package com.renmenex.myshopi.cashbacks.models;

import com.renmenex.myshopi.cashbacks.cache.ClubCache;
import com.renmenex.myshopi.cashbacks.dataaccess.SlidersDataAccess;
import com.renmenex.myshopi.helpers.FileUtils;
import com.renmenex.myshopi.shoppinglist.support.ThreadHelper;

import java.util.Calendar;
import java.util.UUID;

public class Slider implements Comparable {

	public enum LinkType {
		Unhandled(-100),
		Url(0),
		Subscribe(1),
		Cashbacks(3),
		Cashback(4),
		Leaflets(5),
		Leaflet(6),
		NoAction(7),
		;

		public int code;

		LinkType(int code) {
			this.code = code;
		}

		/**
		 * Searches all constants in turn. A code that no constant carries, such as 2, yields
		 * Unhandled rather than null.
		 */
		public static LinkType fromCode(int code) {
			for (LinkType linkType : values()) {
				if (linkType.code == code) {
					return linkType;
				}
			}
			return Unhandled;
		}
	}

	public enum SliderPlacement {
		Unhandled(-100),
		Club(0),
		Advertising(1),
		;

		public int value;

		SliderPlacement(int value) {
			this.value = value;
		}

		/**
		 * Works the same way as LinkType.fromCode, so an unknown value such as 5 yields Unhandled.
		 */
		public static SliderPlacement fromValue(int value) {
			for (SliderPlacement sliderPlacement : values()) {
				if (sliderPlacement.value == value) {
					return sliderPlacement;
				}
			}
			return Unhandled;
		}
	}

	public UUID               sliderId;
	public Calendar           startDate;
	public Calendar           endDate;
	public SliderPlacement    targetType;
	public UUID               clubId;
	public int                position;
	public LinkType           actionType;
	public String             title;
	public String             text;
	public String             imageUrl;
	public String             imagePath;

	public Slider(UUID sliderId,
	              Calendar startDate,
	              Calendar endDate,
	              SliderPlacement targetType,
	              UUID clubId,
	              int position,
	              LinkType actionType,
	              String title,
	              String text,
	              String imageUrl,
	              String imagePath) {
		this.sliderId = sliderId;
		this.startDate = startDate;
		this.endDate = endDate;
		this.targetType = targetType;
		this.clubId = clubId;
		this.position = position;
		this.actionType = actionType;
		this.title = title;
		this.text = text;
		this.imageUrl = imageUrl;
		this.imagePath = imagePath;
	}

	/**
	 * Resolves the club through ClubCache on every call. A slider without a clubId gives null, so
	 * callers must check for it.
	 */
	public Club getClub() {
		return clubId != null
				       ? ClubCache.getClub(clubId)
				       : null;
	}

	public void save() {
		// Invokes SlidersDataAccess.upsert with this slider
		ThreadHelper.invokeStaticWithArg(SlidersDataAccess.class, "upsert", this);
	}

	public void delete() {
		// The local image file is removed before the record deletion is requested.
		FileUtils.deleteFile(imagePath);

		// Invokes SlidersDataAccess.delete with this slider
		ThreadHelper.invokeStaticWithArg(SlidersDataAccess.class, "delete", this);
	}

	public int compareByPosition(Slider other) {
		return Integer.compare(position, other.position);
	}

	/**
	 * Delegates to compareByPosition, so a slider at position 1 sorts before one at position 3.
	 * Passing anything other than a Slider throws ClassCastException.
	 */
	@Override
	public int compareTo(Object o) {
		return compareByPosition((Slider) o);
	}
}
