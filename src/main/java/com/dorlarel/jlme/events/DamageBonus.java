package com.dorlarel.jlme.events;

//holds the flat bonuses and multipliers that are applied to the base damage and to the total damage of a hit

public class DamageBonus {

        private float baseIncrease;
        private float baseMultiplier;
        private float totalIncrease;
        private float totalMultiplier;

    /**
     * the neutral bonus has increases at 0 and multipliers at 1, so computeDamage returns its
     * input unchanged until something is added
     */
    public DamageBonus(){
        this.baseIncrease = 0;
        this.baseMultiplier = 1.0f;
        this.totalIncrease = 0;
        this.totalMultiplier = 1.0f;
    }

    public void addBaseIncrease(float baseIncrease){
        this.baseIncrease += baseIncrease;
    }

    /**
     * multipliers are added, not multiplied: adding 0.5 and 0.25 gives 1.75, not 1.875
     */
    public void addBaseMultiplier(float baseMultiplier){
        this.baseMultiplier += baseMultiplier;
    }

    public void addTotalIncrease(float totalIncrease){
        this.totalIncrease += totalIncrease;
    }

    public void addTotalMultiplier(float totalMultiplier){
        this.totalMultiplier += totalMultiplier;
    }

    public float computeDamage(float baseDamage) {
        // e.g. base 6, baseIncrease 2, baseMultiplier 1.5, totalIncrease 1, totalMultiplier 2
        // gives ((6+2)*1.5+1)*2 = 26
        float modifiedBase = (baseDamage + baseIncrease) * baseMultiplier;
        return (modifiedBase + totalIncrease) * totalMultiplier;
    }
}
