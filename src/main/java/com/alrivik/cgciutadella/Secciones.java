/*
 * Defines five fixed section constants, whose ordinals follow declaration order.
 */
package com.alrivik.cgciutadella;

public enum Secciones
{
	Eventos, Noticias, Ofertas, Galeria, Instalaciones;
}
