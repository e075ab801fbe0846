/*
 * Holds one hero's name, secret identity and list of power strings, plus a static list shared by
 * the whole program that gathers heroes passed to addHero. Both list getters hand back copies, so
 * callers can read but not change the stored lists; changes go only through addSuperPower,
 * clearSuperPowers and addHero.
 */
package com.beltevik.examples.superhero;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SuperHero {
    private static List<SuperHero> allHeroes = new ArrayList<SuperHero>();

    private String name;
    private String secretIdentity;
    private List<String> superPowers = new ArrayList<String>();

    public SuperHero() {
    }

    public SuperHero( final String newName, final String newSecretIdentity ) {
        name = newName;
        secretIdentity = newSecretIdentity;
    }

    public String getName() {
        return name;
    }

    public void setName( final String newName ) {
        name = newName;
    }

    public String getSecretIdentity() {
        return secretIdentity;
    }

    public void setSecretIdentity( final String newSecretIdentity ) {
        secretIdentity = newSecretIdentity;
    }

    public List<String> getSuperPowers() {
        return new ArrayList<String>( superPowers );
    }

    public void clearSuperPowers() {
        superPowers.clear();
    }

    /**
     * Puts ", " only between entries: ["Flight", "Strength"] gives "Flight, Strength", and an
     * empty list gives "".
     */
    public String listSuperPowers() {
        StringBuffer powerList = new StringBuffer();
        Iterator<String> it = superPowers.iterator();
        while ( it.hasNext() ) {
            String power = it.next();
            powerList.append( power );
            if ( it.hasNext() ) {
                powerList.append( ", " );
            }
        }
        return powerList.toString();
    }

    public void addSuperPower( final String toAdd ) {
        superPowers.add( toAdd );
    }

    /**
     * Null fields print as "null", so a hero built with the no-argument constructor and never
     * named shows "null AKA null".
     */
    public String toString() {
        return name + " AKA " + secretIdentity;
    }

    /**
     * There is no duplicate check, so adding the same hero twice lists it twice.
     */
    public static void addHero( final SuperHero toAdd ) {
        allHeroes.add( toAdd );
    }

    public static List<SuperHero> getAllHeroes() {
        return new ArrayList<SuperHero>( allHeroes );
    }

}
