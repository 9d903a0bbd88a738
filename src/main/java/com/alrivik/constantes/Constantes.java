package com.alrivik.constantes;

/**
 * Clase para almacenar URL's usadas por la app
 *
 */
public class Constantes {
    public static final int MAYORCA     = 1;
    public static final int HISTORIA    = 0;
    /**
     * URL_CONECT, URL_PUSH and the gallery grid's photo URLs are built from this base, so changing it
     * moves them too; the screens that name the server's host themselves keep their own URLs.
     */
    public static final String URL_BASE = "http://www.sportsclub.example/administracion/";
    /**
     * The base ends in a slash, so this gives ".../administracion/conexionesapp/", and paths are
     * appended after it.
     */
    public static final String URL_CONECT = URL_BASE+"conexionesapp/";
    public static final String URL_PUSH = URL_BASE+"servidorGCM/";
    public static final String NO_EXISTEN_NOVEDADES = "No existen novedades";

    public static final String stel1 = "555010001";
    public static final String stel2 = "555010002";
    public static final String email = "info@sportsclub.example";
    public static final String twitter = "https://twitter.com/sportsclub";
    public static final String facebook = "https://es-es.facebook.com/SportsClub";
    public static final String web = "http://www.sportsclub.example/";
    public static final String urlMapa = "https://www.google.es/maps/place/Sports+Club/";
    public static final String padel = "https://padel.sportsclub.example/";
    public static final String LINK_APP = "https://play.google.com/store/apps/details?id=APP_PACKAGE_ID";
}
