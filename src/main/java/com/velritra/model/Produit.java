/*
 * Holds one record of nineteen public fields (twelve String, three Integer, three
 * ArrayList<String> and one Boolean), each with a getter and setter. It is Serializable, and
 * Panier extends it, so every field here is also part of each Panier and is written whenever that
 * object is serialized. The three lists are kept by reference: the constructor, the setters and
 * the getters all pass the same ArrayList object, never a copy.
 */
package com.velritra.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Produit implements Serializable {

    public String id, nom, image0, image, image2, thumb0, thumb, thumb2, description, boutique, boutiqueId, boutiqueLieux;
    public Integer prix, promo, commission;
    /**
     * ArrayList and its String elements are both serializable, so these fields do not block Java
     * serialization of the object; a null list is also allowed and serializes as null.
     */
    public ArrayList<String> categorie;
    public ArrayList<String> couleur;
    public ArrayList<String> taille;
    public Boolean available;

    /**
     * Leaves every field null, including the three lists, so code that reads categorie, couleur or
     * taille after this constructor must check for null before iterating.
     */
    public Produit() {
    }

    /**
     * Stores the passed lists themselves. Later additions or removals through the caller's
     * reference therefore show up in this object, and the reverse holds as well.
     */
    public Produit(String id, String nom, String image0, String image, String image2, String thumb0, String thumb, String thumb2, String description, String boutique, String boutiqueId, String boutiqueLieux, Integer prix, Integer promo, Integer commission, ArrayList<String> categorie, ArrayList<String> couleur, ArrayList<String> taille, Boolean available) {
        this.id = id;
        this.nom = nom;
        this.image0 = image0;
        this.image = image;
        this.image2 = image2;
        this.thumb0 = thumb0;
        this.thumb = thumb;
        this.thumb2 = thumb2;
        this.description = description;
        this.boutique = boutique;
        this.boutiqueId = boutiqueId;
        this.boutiqueLieux = boutiqueLieux;
        this.prix = prix;
        this.promo = promo;
        this.commission = commission;
        this.categorie = categorie;
        this.couleur = couleur;
        this.taille = taille;
        this.available = available;
    }

    /**
     * Returns the boxed Boolean, which is null until set, so a direct if test on it can throw
     * NullPointerException.
     */
    public Boolean getAvailable() {
        return available;
    }
    public String getBoutique() {
        return boutique;
    }
    public String getBoutiqueId() {
        return boutiqueId;
    }
    public String getBoutiqueLieux() {
        return boutiqueLieux;
    }
    /**
     * Hands out the stored list itself, so modifying the returned list changes this object's
     * categorie; getCouleur and getTaille behave the same way.
     */
    public ArrayList<String> getCategorie() {
        return categorie;
    }
    public Integer getCommission() {
        return commission;
    }
    public ArrayList<String> getCouleur() {
        return couleur;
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
    public String getImage0() {
        return image0;
    }
    public String getImage2() {
        return image2;
    }
    public String getNom() {
        return nom;
    }
    /**
     * Null until set, like getPromo and getCommission, so unboxing for price arithmetic needs a
     * null check.
     */
    public Integer getPrix() {
        return prix;
    }
    public Integer getPromo() {
        return promo;
    }
    public ArrayList<String> getTaille() {
        return taille;
    }
    public String getThumb() {
        return thumb;
    }
    public String getThumb0() {
        return thumb0;
    }
    public String getThumb2() {
        return thumb2;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }
    public void setBoutique(String boutique) {
        this.boutique = boutique;
    }
    public void setBoutiqueId(String boutiqueId) {
        this.boutiqueId = boutiqueId;
    }
    public void setBoutiqueLieux(String boutiqueLieux) {
        this.boutiqueLieux = boutiqueLieux;
    }
    public void setCategorie(ArrayList<String> categorie) {
        this.categorie = categorie;
    }
    public void setCommission(Integer commission) {
        this.commission = commission;
    }
    public void setCouleur(ArrayList<String> couleur) {
        this.couleur = couleur;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setImage(String image) {
        this.image = image;
    }
    public void setImage0(String image0) {
        this.image0 = image0;
    }
    public void setImage2(String image2) {
        this.image2 = image2;
    }
    public void setNom(String nom) {
        this.nom = nom;
    }
    public void setPrix(Integer prix) {
        this.prix = prix;
    }
    public void setPromo(Integer promo) {
        this.promo = promo;
    }
    public void setTaille(ArrayList<String> taille) {
        this.taille = taille;
    }
    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
    public void setThumb0(String thumb0) {
        this.thumb0 = thumb0;
    }
    public void setThumb2(String thumb2) {
        this.thumb2 = thumb2;
    }
}
