/*
 * Pairs a name with its spell text. equals and hashCode compare both fields by value, and the
 * natural ordering uses spell alone.
 */
package com.example.torravel.javabean;

import java.io.Serializable;

public class HanziAndSpellBean implements Comparable<HanziAndSpellBean>, Serializable {
    private String name;
    private String spell;

    public HanziAndSpellBean(String name, String spell) {
        this.name = name;
        this.spell = spell;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass test means an instance of a subclass never equals an instance of this
        // class, even when both fields match.
        if (o == null || HanziAndSpellBean.class != o.getClass()) return false;

        HanziAndSpellBean that = (HanziAndSpellBean) o;

        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return spell != null ? spell.equals(that.spell) : that.spell == null;
    }

    public String getName() {
        return name;
    }

    public String getSpell() {
        return spell;
    }

    @Override
    public int hashCode() {
        // Computes 31 times the hash of name plus the hash of spell, with null counted as 0. For
        // example, name null and spell "a" gives 31*0 + 97 = 97. Changing either field after the
        // bean is put in a HashSet or HashMap strands the entry.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (spell != null ? spell.hashCode() : 0);
        return result;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    @Override
    public String toString() {
        return "HanziAndSpellBean{" +
                "name='" + name + '\'' +
                ", spell='" + spell + '\'' +
                '}';
    }

    @Override
    public int compareTo(HanziAndSpellBean another) {
        // Orders by spell alone, comparing UTF-16 char values, so uppercase sorts before
        // lowercase. Both spells must be non-null. Two beans with the same spell but different
        // names compare as 0 even though equals returns false.
        return this.spell.compareTo(another.spell);
    }
}
