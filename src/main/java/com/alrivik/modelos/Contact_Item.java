/*
 * Holds one contact entry: three integers, two phone strings, a mail address and a map URL, each
 * with a plain getter and setter that store whatever value is given, null included.
 */
package com.alrivik.modelos;

/** class item contact **/
public class Contact_Item {
    private int img_map;
    private int img_band;
    private int sec;
    private String tlf1;
    private String tlf2;

	private String mail;
    private String url_map;

    /**
     * The map URL is the second argument, after img_map, though it is the last field; because the
     * parameter types differ, a call written in field order does not compile.
     */
    public Contact_Item(int img_map, String url_map, int img_band, int sec, String tlf1, String tlf2, String mail) {
		super();
		this.img_map = img_map;
		this.img_band = img_band;
        this.sec = sec;
        this.tlf1 = tlf1;
        this.tlf2 = tlf2;
		this.mail = mail;
        this.url_map = url_map;
	}

    public int getImg_map() {
		return img_map;
	}

	public void setImg_map(int imgMap) {
		this.img_map = imgMap;
	}

    public int getImg_band() {
        return img_band;
    }

    public void setImg_band(int imgBand) {
        this.img_band = imgBand;
    }

    public int getSec() {
        return sec;
    }

    public void setSec(int sec) {
        this.sec = sec;
    }

    public String getTlf1() {
        return tlf1;
    }

    public void setTlf1(String tlf) {
        this.tlf1 = tlf;
    }
    public String getTlf2() {
        return tlf2;
    }

    public void setTlf2(String tlf) {
        this.tlf2 = tlf;
    }

    public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

    public String getUrlMap() {
        return url_map;
    }

    public void setUrlMap(String url_map) {
        this.url_map = url_map;
    }
}
