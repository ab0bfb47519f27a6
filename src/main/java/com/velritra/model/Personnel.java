/*
 * Holds one record of ten public fields, nine String and one Integer money, with a no-argument
 * constructor, an all-fields constructor and a getter and setter per field. No validation or
 * transformation happens: every value, password and money included, is stored and returned exactly
 * as given, so any checking or formatting has to happen in the caller.
 */
package com.velritra.model;

public class Personnel {

    public String phone, password, pays, nom, type, code, nomCode, payement, origin;
    public Integer money;

    public Personnel() {
    }

    /**
     * Parameters are assigned by position, and all but the last are String, so the compiler cannot
     * catch two of them passed in swapped order.
     */
    public Personnel(String phone, String password, String pays, String nom, String type, String code, String nomCode, String payement, String origin, Integer money) {
        this.phone = phone;
        this.password = password;
        this.pays = pays;
        this.nom = nom;
        this.type = type;
        this.code = code;
        this.nomCode = nomCode;
        this.payement = payement;
        this.origin = origin;
        this.money = money;
    }

    public String getCode() {
        return code;
    }
    /**
     * Returns the boxed value, which is null until set, so unboxing it for arithmetic throws
     * NullPointerException in that case.
     */
    public Integer getMoney() {
        return money;
    }
    public String getNom() {
        return nom;
    }
    public String getNomCode() {
        return nomCode;
    }
    public String getOrigin() {
        return origin;
    }
    public String getPassword() {
        return password;
    }
    public String getPayement() {
        return payement;
    }
    public String getPays() {
        return pays;
    }
    public String getPhone() {
        return phone;
    }
    public String getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }
    public void setMoney(Integer money) {
        this.money = money;
    }
    public void setNom(String nom) {
        this.nom = nom;
    }
    public void setNomCode(String nomCode) {
        this.nomCode = nomCode;
    }
    public void setOrigin(String origin) {
        this.origin = origin;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    public void setPayement(String payement) {
        this.payement = payement;
    }
    public void setPays(String pays) {
        this.pays = pays;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public void setType(String type) {
        this.type = type;
    }
}
