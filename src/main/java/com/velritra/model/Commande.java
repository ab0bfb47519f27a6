/*
 * Holds one record of nineteen public fields (fifteen String, three Integer, one Boolean) with a
 * no-argument constructor, an all-fields constructor and a getter and setter for each field.
 * Nothing is computed or checked here. Values go in through the constructor, the setters or direct
 * field writes, and come back out unchanged through the getters or the fields. Because the numeric
 * and flag fields are boxed types, any of them may be null, so callers that unbox prix, quantite,
 * ristourneCommission or delivery must handle that case.
 */
package com.velritra.model;

public class Commande {

    /**
     * The fields are public and also have accessors, so a write through the field and a write
     * through the setter change the same value; there is no second copy to keep in sync.
     */
    public String id, image, nom, client, date, heure, lieux, client_number, livreur, livreur_number, phone, code, nomCode, commercial, localisation;
    public Integer prix, quantite, ristourneCommission;
    public Boolean delivery;

    /**
     * Leaves every field null, for callers that fill the object afterwards field by field through
     * setters or direct field access.
     */
    public Commande() {
    }

    /**
     * Arguments are assigned by position in the exact order of this list. Swapping two String
     * arguments, for example client and client_number, still compiles and silently stores each
     * value in the other's field.
     */
    public Commande(String id, String image, String nom, String client, String date, String heure, String lieux, String client_number, String livreur, String livreur_number, String phone, String code, String nomCode, String commercial, String localisation, Integer prix, Integer quantite, Integer ristourneCommission, Boolean delivery) {
        this.id = id;
        this.image = image;
        this.nom = nom;
        this.client = client;
        this.date = date;
        this.heure = heure;
        this.lieux = lieux;
        this.client_number = client_number;
        this.livreur = livreur;
        this.livreur_number = livreur_number;
        this.phone = phone;
        this.code = code;
        this.nomCode = nomCode;
        this.commercial = commercial;
        this.localisation = localisation;
        this.prix = prix;
        this.quantite = quantite;
        this.ristourneCommission = ristourneCommission;
        this.delivery = delivery;
    }

    public String getClient() {
        return client;
    }
    public String getClient_number() {
        return client_number;
    }
    public String getCode() {
        return code;
    }
    public String getCommercial() {
        return commercial;
    }
    public String getDate() {
        return date;
    }
    /**
     * Returns the boxed value, so a field that was never set gives null rather than false, and an
     * if test on this result then throws NullPointerException.
     */
    public Boolean getDelivery() {
        return delivery;
    }
    public String getHeure() {
        return heure;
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
    public String getLocalisation() {
        return localisation;
    }
    public String getNom() {
        return nom;
    }
    public String getNomCode() {
        return nomCode;
    }
    public String getPhone() {
        return phone;
    }
    /**
     * Null until set, like getQuantite and getRistourneCommission, so arithmetic on the unboxed
     * result needs a null check first.
     */
    public Integer getPrix() {
        return prix;
    }
    public Integer getQuantite() {
        return quantite;
    }
    public Integer getRistourneCommission() {
        return ristourneCommission;
    }

    public void setClient(String client) {
        this.client = client;
    }
    public void setClient_number(String client_number) {
        this.client_number = client_number;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setCommercial(String commercial) {
        this.commercial = commercial;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public void setDelivery(Boolean delivery) {
        this.delivery = delivery;
    }
    public void setHeure(String heure) {
        this.heure = heure;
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
    public void setLocalisation(String localisation) {
        this.localisation = localisation;
    }
    public void setNom(String nom) {
        this.nom = nom;
    }
    public void setNomCode(String nomCode) {
        this.nomCode = nomCode;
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
    public void setRistourneCommission(Integer ristourneCommission) {
        this.ristourneCommission = ristourneCommission;
    }
}
