/*
 * Holds process-wide static values shared across screens: the last caller number, the picked grid
 * position, ad unit ids and feed addresses.
 */
package com.brarelia.call.full.screen.caller.id;

public class Global {

/**
 * Written by the call receiver on each phone-state broadcast that has extras; it is null when the
 * broadcast carries no number extra.
 */
public static String incomingNumber;


public static boolean bool=true;
public static int item_position;

public static boolean ash=false;


public static String bannerid1 = "YOUR_BANNER_AD_UNIT_ID_1";
public static String bannerid2 = "YOUR_BANNER_AD_UNIT_ID_2";
public static String interid = "YOUR_INTERSTITIAL_AD_UNIT_ID";


/**
 * activity_sub reads HoriZontal_URL to build its strip of app icons.
 */
public static String ExitURL			="http://feeds.example/xml/exit.xml";
public static String HelptodeveloperURL			="http://feeds.example/xml/helptodev.xml";
public static String TicktostartURL			="http://feeds.example/xml/ticktostart.xml";
public static String HoriZontal_URL = "http://feeds.example/xml/horizontalads.xml";
public static String GIFT_URL =  "http://feeds.example/xml/gifturl.xml";

}
