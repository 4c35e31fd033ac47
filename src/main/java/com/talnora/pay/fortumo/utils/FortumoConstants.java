package com.talnora.pay.fortumo.utils;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Fortumo 商品：每个区（ru、de）十个商品，与 e_fortumo_currencyvalue_区 的价格按位置对应；
 * each item's Fortumo service id, and its in-app secret (set when the game's Fortumo services
 * are; empty here).
 */
public class FortumoConstants {

	public enum FortumoItem {
		ITEM_ONE("tank_ru_1"),
		ITEM_TWO("tank_ru_2"),
		ITEM_THREE("tank_ru_3"),
		ITEM_FOUR("tank_ru_4"),
		ITEM_FIVE("tank_ru_5"),
		ITEM_SIX("tank_ru_6"),
		ITEM_SEVEN("tank_ru_7"),
		ITEM_EIGHT("tank_ru_8"),
		ITEM_NINE("tank_ru_9"),
		ITEM_TEN("tank_ru_10");

		/** The Fortumo service id of the item. */
		public final String name;

		FortumoItem(String name) {
			this.name = name;
		}
	}

	public enum FortumoDEItem {
		ITEM_ONE("tank_de_1"),
		ITEM_TWO("tank_de_2"),
		ITEM_THREE("tank_de_3"),
		ITEM_FOUR("tank_de_4"),
		ITEM_FIVE("tank_de_5"),
		ITEM_SIX("tank_de_6"),
		ITEM_SEVEN("tank_de_7"),
		ITEM_EIGHT("tank_de_8"),
		ITEM_NINE("tank_de_9"),
		ITEM_TEN("tank_de_10");

		/** The Fortumo service id of the item. */
		public final String name;

		FortumoDEItem(String name) {
			this.name = name;
		}
	}

	public static List<FortumoItem> listFortumoItem() {
		return Arrays.asList(FortumoItem.values());
	}

	public static List<FortumoDEItem> listFortumoDEItem() {
		return Arrays.asList(FortumoDEItem.values());
	}

	public static Map<FortumoItem, String> getFortumoItem() {
		Map<FortumoItem, String> secrets = new EnumMap<FortumoItem, String>(FortumoItem.class);
		for (FortumoItem item : FortumoItem.values()) {
			secrets.put(item, "");
		}
		return secrets;
	}

	public static Map<FortumoDEItem, String> getFortumoDeItem() {
		Map<FortumoDEItem, String> secrets = new EnumMap<FortumoDEItem, String>(FortumoDEItem.class);
		for (FortumoDEItem item : FortumoDEItem.values()) {
			secrets.put(item, "");
		}
		return secrets;
	}
}
