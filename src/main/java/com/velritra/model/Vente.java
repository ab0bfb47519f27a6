/*
 * Holds one record of fourteen public fields, eleven String and three Integer, with a no-argument
 * constructor, an all-fields constructor and a getter and setter per field. It shares many field
 * names with Commande, but it has commercial_id and commission instead of heure, code, nomCode,
 * commercial, localisation, ristourneCommission and delivery. Neither class converts to the other.
 */
package com.velritra.model;

public class Vente {

    public String id, image, nom, client, date, lieux, client_number, livreur, livreur_number, phone, commercial_id;
    /**
     * The boxed Integer values are null until set, so arithmetic such as prix times quantite
     * throws NullPointerException on a Vente built with the no-argument constructor.
     */
    public Integer prix, quantite, commission;

    /**
     * Leaves all fourteen fields null, for callers that fill the object afterwards through setters
     * or direct field access.
     */
    public Vente() {
    }

    /**
     * All String parameters come before the Integer ones and are assigned by position, so two
     * swapped String arguments, such as phone and client_number, still compile.
     */
    public Vente(String id, String image, String nom, String client, String date, String lieux, String client_number, String livreur, String livreur_number, String phone, String commercial_id, Integer prix, Integer quantite, Integer commission) {
        this.id = id;
        this.image = image;
        this.nom = nom;
        this.client = client;
        this.date = date;
        this.lieux = lieux;
        this.client_number = client_number;
        this.livreur = livreur;
        this.livreur_number = livreur_number;
        this.phone = phone;
        this.commercial_id = commercial_id;
        this.prix = prix;
        this.quantite = quantite;
        this.commission = commission;
    }

    public String getClient() {
        return client;
    }
    public String getClient_number() {
        return client_number;
    }
    public String getCommercial_id() {
        return commercial_id;
    }
    public Integer getCommission() {
        return commission;
    }
    public String getDate() {
        return date;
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
    public String getLivreur() {
        return livreur;
    }
    public String getLivreur_number() {
        return livreur_number;
    }
    public String getNom() {
        return nom;
    }
    public String getPhone() {
        return phone;
    }
    public Integer getPrix() {
        return prix;
    }
    public Integer getQuantite() {
        return quantite;
    }

    public void setClient(String client) {
        this.client = client;
    }
    public void setClient_number(String client_number) {
        this.client_number = client_number;
    }
    public void setCommercial_id(String commercial_id) {
        this.commercial_id = commercial_id;
    }
    public void setCommission(Integer commission) {
        this.commission = commission;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setImage(String image) {
        this.image = image;
    }
    public void setLieux(String lieux) {
        this.lieux = lieux;
    }
    public void setLivreur(String livreur) {
        this.livreur = livreur;
    }
    public void setLivreur_number(String livreur_number) {
        this.livreur_number = livreur_number;
    }
    public void setNom(String nom) {
        this.nom = nom;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public void setPrix(Integer prix) {
        this.prix = prix;
    }
    public void setQuantite(Integer quantite) {
        this.quantite = quantite;
    }
}
