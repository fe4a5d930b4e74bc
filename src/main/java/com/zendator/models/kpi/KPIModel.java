package com.zendator.models.kpi;

import java.util.HashMap;
import java.util.Map;

/**
 * KPI row. Every value, including targets, achievements, months and year, is kept as a String.
 * Callers must parse them and handle null or non-numeric text before doing arithmetic.
 */
public class KPIModel {
    private String Soffc;
    private String Prd;
    private String MonthTo;
    private String MonthFrom;
    private String MatGrp;
    private String Loc;
    private String FsYear;
    private String Division;
    private String State;
    private String Usrid;
    private String Zone;
    private String TotAchievement;
    private String TotTarget;
    private String Spart;
    private String MaterialGrp;
    private String Zzone;
    private String Area;
    private String Vkbur;
    private String Achievement;
    private String Target;
    private String Color;
    private String Territory;
    /**
     * Holds properties that have no matching field. It starts empty and is never null.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * @return The Soffc
     */
    public String getSoffc() {
        return Soffc;
    }

    /**
     * @param Soffc The Soffc
     */
    public void setSoffc(String Soffc) {
        this.Soffc = Soffc;
    }

    /**
     * @return The Prd
     */
    public String getPrd() {
        return Prd;
    }

    /**
     * @param Prd The Prd
     */
    public void setPrd(String Prd) {
        this.Prd = Prd;
    }

    /**
     * @return The MonthTo
     */
    public String getMonthTo() {
        return MonthTo;
    }

    /**
     * @param MonthTo The MonthTo
     */
    public void setMonthTo(String MonthTo) {
        this.MonthTo = MonthTo;
    }

    /**
     * @return The MonthFrom
     */
    public String getMonthFrom() {
        return MonthFrom;
    }

    /**
     * @param MonthFrom The MonthFrom
     */
    public void setMonthFrom(String MonthFrom) {
        this.MonthFrom = MonthFrom;
    }

    /**
     * @return The MatGrp
     */
    public String getMatGrp() {
        return MatGrp;
    }

    /**
     * @param MatGrp The MatGrp
     */
    public void setMatGrp(String MatGrp) {
        this.MatGrp = MatGrp;
    }

    /**
     * @return The Loc
     */
    public String getLoc() {
        return Loc;
    }

    /**
     * @param Loc The loc
     */
    public void setLoc(String Loc) {
        this.Loc = Loc;
    }

    /**
     * @return The FsYear
     */
    public String getFsYear() {
        return FsYear;
    }

    /**
     * @param FsYear The FsYear
     */
    public void setFsYear(String FsYear) {
        this.FsYear = FsYear;
    }

    /**
     * @return The Division
     */
    public String getDivision() {
        return Division;
    }

    /**
     * @param Division The Division
     */
    public void setDivision(String Division) {
        this.Division = Division;
    }

    /**
     * @return The State
     */
    public String getState() {
        return State;
    }

    /**
     * @param State The State
     */
    public void setState(String State) {
        this.State = State;
    }

    /**
     * @return The Usrid
     */
    public String getUsrid() {
        return Usrid;
    }

    /**
     * @param Usrid The Usrid
     */
    public void setUsrid(String Usrid) {
        this.Usrid = Usrid;
    }

    /**
     * @return The Zone
     */
    public String getZone() {
        return Zone;
    }

    /**
     * @param Zone The Zone
     */
    public void setZone(String Zone) {
        this.Zone = Zone;
    }

    /**
     * @return The TotAchievement
     */
    public String getTotAchievement() {
        return TotAchievement;
    }

    /**
     * @param TotAchievement The TotAchievement
     */
    public void setTotAchievement(String TotAchievement) {
        this.TotAchievement = TotAchievement;
    }

    /**
     * @return The TotTarget
     */
    public String getTotTarget() {
        return TotTarget;
    }

    /**
     * @param TotTarget The TotTarget
     */
    public void setTotTarget(String TotTarget) {
        this.TotTarget = TotTarget;
    }

    /**
     * @return The Spart
     */
    public String getSpart() {
        return Spart;
    }

    /**
     * @param Spart The Spart
     */
    public void setSpart(String Spart) {
        this.Spart = Spart;
    }

    /**
     * @return The MaterialGrp
     */
    public String getMaterialGrp() {
        return MaterialGrp;
    }

    /**
     * @param MaterialGrp The MaterialGrp
     */
    public void setMaterialGrp(String MaterialGrp) {
        this.MaterialGrp = MaterialGrp;
    }

    /**
     * @return The Zzone
     */
    public String getZzone() {
        return Zzone;
    }

    /**
     * @param Zzone The Zzone
     */
    public void setZzone(String Zzone) {
        this.Zzone = Zzone;
    }

    /**
     * @return The Area
     */
    public String getArea() {
        return Area;
    }

    /**
     * @param Area The Area
     */
    public void setArea(String Area) {
        this.Area = Area;
    }

    /**
     * @return The Vkbur
     */
    public String getVkbur() {
        return Vkbur;
    }

    /**
     * @param Vkbur The Vkbur
     */
    public void setVkbur(String Vkbur) {
        this.Vkbur = Vkbur;
    }

    /**
     * @return The Achievement
     */
    public String getAchievement() {
        return Achievement;
    }

    /**
     * @param Achievement The Achievement
     */
    public void setAchievement(String Achievement) {
        this.Achievement = Achievement;
    }

    /**
     * @return The Target
     */
    public String getTarget() {
        return Target;
    }

    /**
     * @param Target The Target
     */
    public void setTarget(String Target) {
        this.Target = Target;
    }

    /**
     * @return The Color
     */
    public String getColor() {
        return Color;
    }

    /**
     * @param Color The Color
     */
    public void setColor(String Color) {
        this.Color = Color;
    }

    /**
     * @return The Territory
     */
    public String getTerritory() {
        return Territory;
    }

    /**
     * @param Territory The Territory
     */
    public void setTerritory(String Territory) {
        this.Territory = Territory;
    }

    /*
     * @return The additionalProperties
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /*
     * @param name
     * @param value
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
