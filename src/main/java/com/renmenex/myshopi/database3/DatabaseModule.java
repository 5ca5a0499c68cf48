/*
 * Builds the app's two StorIOSQLite instances, each on its own open helper. The AppComponent-based
 * instance maps Unit, LoyaltyCard, Retailer and CommonParameter, and the DatabaseHelper-based one
 * maps History, Card and PersonalInfo. Each mapping pairs a model class with its put, get and
 * delete resolvers, which convert objects to and from rows. PrimaryStorIOFactory and
 * SecondaryStorIOFactory call these two overloads, and the type of each factory's source provider
 * chooses the overload.
 */
package com.renmenex.myshopi.database3;

import com.renmenex.myshopi.database.AppComponent;
import com.renmenex.myshopi.database2.DatabaseHelper;
import com.renmenex.myshopi.loyaltycards.common.models.Card;
import com.renmenex.myshopi.loyaltycards.common.models.CardDeleteResolver;
import com.renmenex.myshopi.loyaltycards.common.models.CardPutResolver;
import com.renmenex.myshopi.loyaltycards.common.models.LoyaltyCard;
import com.renmenex.myshopi.loyaltycards.common.models.LoyaltyCardDeleteResolver;
import com.renmenex.myshopi.loyaltycards.common.models.LoyaltyCardPutResolver;
import com.renmenex.myshopi.loyaltycards.models.CardGetResolver;
import com.renmenex.myshopi.loyaltycards.models.LoyaltyCardGetResolver;
import com.renmenex.myshopi.shoppinglist.models.CommonParameter;
import com.renmenex.myshopi.shoppinglist.models.CommonParameterStorIOSQLiteDeleteResolver;
import com.renmenex.myshopi.shoppinglist.models.CommonParameterStorIOSQLiteGetResolver;
import com.renmenex.myshopi.shoppinglist.models.CommonParameterStorIOSQLitePutResolver;
import com.renmenex.myshopi.shoppinglist.models.History;
import com.renmenex.myshopi.shoppinglist.models.HistoryStorIOSQLiteDeleteResolver;
import com.renmenex.myshopi.shoppinglist.models.HistoryStorIOSQLiteGetResolver;
import com.renmenex.myshopi.shoppinglist.models.HistoryStorIOSQLitePutResolver;
import com.renmenex.myshopi.shoppinglist.models.PersonalInfo;
import com.renmenex.myshopi.shoppinglist.models.PersonalInfoStorIOSQLiteDeleteResolver;
import com.renmenex.myshopi.shoppinglist.models.PersonalInfoStorIOSQLiteGetResolver;
import com.renmenex.myshopi.shoppinglist.models.PersonalInfoStorIOSQLitePutResolver;
import com.renmenex.myshopi.shoppinglist.models.Retailer;
import com.renmenex.myshopi.shoppinglist.models.RetailerStorIOSQLiteDeleteResolver;
import com.renmenex.myshopi.shoppinglist.models.RetailerStorIOSQLiteGetResolver;
import com.renmenex.myshopi.shoppinglist.models.RetailerStorIOSQLitePutResolver;
import com.renmenex.myshopi.shoppinglist.models.Unit;
import com.renmenex.myshopi.shoppinglist.models.UnitStorIOSQLiteDeleteResolver;
import com.renmenex.myshopi.shoppinglist.models.UnitStorIOSQLiteGetResolver;
import com.renmenex.myshopi.shoppinglist.models.UnitStorIOSQLitePutResolver;
import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.impl.DefaultStorIOSQLite;

/**
 * Database Module
 */

public class DatabaseModule {

	/**
	 * The source serves as the SQLite open helper, so this instance works on the database that
	 * AppComponent opens. Only the four model types registered here can be put, read or deleted as
	 * objects through it; a model registered only on the other instance has no mapping here. Each
	 * call builds a new instance, so code that needs one shared instance has to keep the one it
	 * gets.
	 */
	StorIOSQLite createStorIO(AppComponent source){
		return DefaultStorIOSQLite.builder()
				.sqliteOpenHelper(source)
				.addTypeMapping(Unit.class, SQLiteTypeMapping.<Unit>builder()
						.putResolver(new UnitStorIOSQLitePutResolver())
						.getResolver(new UnitStorIOSQLiteGetResolver())
						.deleteResolver(new UnitStorIOSQLiteDeleteResolver())
						.build()
				)
				.addTypeMapping(LoyaltyCard.class,
						SQLiteTypeMapping.<LoyaltyCard>builder()
								.putResolver(new LoyaltyCardPutResolver())
								.getResolver(new LoyaltyCardGetResolver())
								.deleteResolver(new LoyaltyCardDeleteResolver())
								.build()
				)
				.addTypeMapping(Retailer.class,
						SQLiteTypeMapping.<Retailer>builder()
								.putResolver(new RetailerStorIOSQLitePutResolver())
								.getResolver(new RetailerStorIOSQLiteGetResolver())
								.deleteResolver(new RetailerStorIOSQLiteDeleteResolver())
								.build()
				)
				.addTypeMapping(CommonParameter.class,
						SQLiteTypeMapping.<CommonParameter>builder()
								.putResolver(new CommonParameterStorIOSQLitePutResolver())
								.getResolver(new CommonParameterStorIOSQLiteGetResolver())
								.deleteResolver(new CommonParameterStorIOSQLiteDeleteResolver())
								.build()
				)
				.build();
	}

	/**
	 * Same construction over the DatabaseHelper database, registering History, Card and
	 * PersonalInfo. No type appears in both overloads, so each model class belongs to exactly one
	 * database, and code must use the instance whose factory matches that model. For example,
	 * History objects go through the SecondaryStorIOFactory instance.
	 */
	StorIOSQLite createStorIO(DatabaseHelper source){
		return DefaultStorIOSQLite.builder()
				.sqliteOpenHelper(source)
				.addTypeMapping(History.class,
						SQLiteTypeMapping.<History>builder()
								.putResolver(new HistoryStorIOSQLitePutResolver())
								.getResolver(new HistoryStorIOSQLiteGetResolver())
								.deleteResolver(new HistoryStorIOSQLiteDeleteResolver())
								.build()
				)
				.addTypeMapping(Card.class,
						SQLiteTypeMapping.<Card>builder()
								.putResolver(new CardPutResolver())
								.getResolver(new CardGetResolver())
								.deleteResolver(new CardDeleteResolver())
								.build()
				)
				.addTypeMapping(PersonalInfo.class,
						SQLiteTypeMapping.<PersonalInfo>builder()
								.putResolver(new PersonalInfoStorIOSQLitePutResolver())
								.getResolver(new PersonalInfoStorIOSQLiteGetResolver())
								.deleteResolver(new PersonalInfoStorIOSQLiteDeleteResolver())
								.build()
				)
				.build();
	}

}
