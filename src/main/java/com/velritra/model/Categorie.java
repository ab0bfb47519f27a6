/*
 * Plain holder of a category's five string fields, which are public and read through getters, with
 * no setters.
 */
package com.velritra.model;

/**
 * Holds one category or shop. The shop lists read image, description and lieux as well; the side
 * category list only sets nom.
 */
public class Categorie {

    public String id, image, nom, description, lieux;

    /**
     * Leaves every field null until set.
     */
    public Categorie() {
    }

    /**
     * id, description and lieux stay null with this constructor, so rows that read them show empty
     * text.
     */
    public Categorie(String image, String nom) {
        this.image = image;
        this.nom = nom;
    }

    public String getDescription() {
        return description;
    }
    public String getId() {
        return id;
    }
    public String getImage() {
        return image;
    }
    public String getLieux() {
        return lieux;
    }
    public String getNom() {
        return nom;
    }
}
