/*
 * Home screen shown inside the sliding-menu navigation. It loads the activity layout, puts the
 * shared menu layout behind it and marks the start button as the selected menu entry. Four fixed
 * Catalan paragraphs about the club are written into TextViewEx views, and all five text views use
 * the hnt.ttf font from the assets folder.
 */
package com.alrivik.cgciutadella.views;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrivik.cgciutadella.NavegacionActivity;
import com.alrivik.cgciutadella.R;
import com.alrivik.tools.TextViewEx;

public class Home extends NavegacionActivity{

	TextView tv_tittle;
	TextViewEx tv_1;
	TextViewEx tv_2;
	TextViewEx tv_3;
	TextViewEx tv_4;
	Bundle extra;
	ImageView imgView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		setBehindContentView(R.layout.menu);
		// This screen uses a behind offset of 150, where the monitor screens use 100.
		getSlidingMenu().setBehindOffset(150);
		
		//Cargar la fuente personalizada
		Typeface font=Typeface.createFromAsset(getAssets(), "hnt.ttf");
		tv_tittle=(TextView) findViewById(R.id.textView1);
		tv_1=(TextViewEx) findViewById(R.id.tv_home1);
		tv_2=(TextViewEx) findViewById(R.id.tv_home2);
		tv_3=(TextViewEx) findViewById(R.id.tv_home3);
		tv_4=(TextViewEx) findViewById(R.id.tv_home4);
		imgView=(ImageView) findViewById(R.id.imageViewLogo);

		// The paragraph texts are hard-coded in this method, not read from resources, so changing
		// the wording means editing here.
		String paragraph1="El Club Gimnàstic té un llarg camí, però realment el Gimnàs sorgí fa 38 anys quan Pere Vidal i el seu germà van veure la necessitat de dotar al poble de Ciutadella d’unes instal·lacions que oferissin la possibilitat de practicar la cultura física, per aconseguir salut i benestar.";
		String paragraph2="Si be feia anys que existia el gimnàs de l’Oar a on donàvem classes, era aquesta una entitat en la que el treball anava encaminat a l’aspecte més general de l’esport; a part, el local no reunia les condicions necessàries per a poder oferir un servei més complex i específic que el que allà si donava. Per açò van decidir cercar el lloc idoni a on aconseguir els seus objectius, cosa gens fàcil ja que ens requeria amplitud, alçada, ventilació natural, bona ubicació…entre d’altres coses.";
		String paragraph3="Per sort trobaren un immoble que abans havia estat una farinera i que semblava reunir-ho tot i necessitar una important reforma que permetés plasmar les seves idees. Tot i trobar problemes de tot tipus ( cal recordar que en aquests anys el fet de que una dona es posés una malla per anar al gimnàs era cos tabú i inclús mal vista). Decidir rompre mol-los encara quan els bons presagis escassejaven. Llogàrem el local al senyor Serra, mitjançant el seu fill, Miquel, fent-hi una important reforma aconseguint un Club d’uns 350 metres quadrats per sales i vestidors, i a on es podia realitzar un ample ventall d’activitats amb zones i horaris per homes i dones per separat, com manaven els cànons socials a l’època.";
		String paragraph4="El Gener del any 1977 es va inaugurà el Club.";
		
		// Highlights the start entry in the sliding menu so it matches the screen that is open.
		getSlidingMenu().setSelectedView(findViewById(R.id.btnInicio));
		tv_1.setTypeface(font);
		tv_2.setTypeface(font);
		tv_3.setTypeface(font);
		tv_4.setTypeface(font);
		tv_tittle.setTypeface(font);
		
		// TextViewEx takes a two-argument setText. Each paragraph goes to its own view in order,
		// paragraph1 to tv_home1 through paragraph4 to tv_home4, and true is passed for all four.
		tv_1.setText(paragraph1, true);
		tv_2.setText(paragraph2, true);
		tv_3.setText(paragraph3, true);
		tv_4.setText(paragraph4, true);	
	}
}
