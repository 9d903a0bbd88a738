/*
 * Holds one gallery entry's id, title and photo, all fixed at construction; only the title and
 * photo have getters.
 */
package com.alrivik.modelos;

/** class item galery **/
public class Item_Galery {
    private String id;
    private String titulo;
    private String foto;

    public Item_Galery(String id, String titulo, String foto) {
        super();
        this.id = id;
        this.titulo = titulo;
        this.foto = foto;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getFoto() {
        return foto;
    }
}
