/*
 * Holds one course row as plain strings with getters and setters: the Platt text shown as the
 * question, its German answer, an audio asset name, and the category code that KursActivity
 * matches to filter items.
 */
package com.calteto.bremen;

public class KursItem {
    private String platt;

    private String deutsch;

    private String audio;
    
    private String itemplatt;

    public String getPlatt() {
        return platt;
    }

    public void setPlatt(String platt) {
        this.platt = platt;
    }

    public String getDeutsch() {
        return deutsch;
    }

    public void setDeutsch(String deutsch) {
        this.deutsch = deutsch;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getItemplatt() {
        return itemplatt;
    }

    public void setItemplatt(String itemplatt) {
        this.itemplatt = itemplatt;
    }

  
}
