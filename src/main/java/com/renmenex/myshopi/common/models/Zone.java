/*
 * Zone read from the countries asset: country, language, name and id, plus a map of database
 * descriptions keyed by data type. The product getters look up the "Products" entry and return
 * null or 0 when it is missing. DatabaseInfo parses its schema number from text in its own
 * constructor.
 */
package com.renmenex.myshopi.common.models;

import java.util.HashMap;

public class Zone{
    private String country;
    private String language;
    private String name;
    private int zoneId;

    /**
     * Public and mutable; ZoneDataAccess fills it after construction, storing each DatabaseInfo
     * under its dataType.
     */
    public HashMap<String, DatabaseInfo> databases;

    public Zone(String country, String language, String name, int zoneId) {
        this.databases = new HashMap<>();

        this.language = language;
        this.country = country;
        this.name = name;
        this.zoneId = zoneId;
    }

    public static class DatabaseInfo{
        public String fileName;
        public int schemaNumber;
        public String generationDate;
        public String dataType;

        public DatabaseInfo(String fileName, String schemaNumber, String generationDate, String dataType){
            this.fileName = fileName;
            // A non-numeric schema number throws NumberFormatException here, so the DatabaseInfo
            // is never built.
            this.schemaNumber = Integer.parseInt(schemaNumber);
            this.generationDate = generationDate;
            this.dataType = dataType;
        }
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    public String getProductsFileName() {
        DatabaseInfo database = databases.get("Products");
        return database != null ? database.fileName : null;
    }

    public int getProductsSchemaNumber() {
        DatabaseInfo database = databases.get("Products");
        // 0 stands for a missing Products entry, so callers cannot tell it apart from a real
        // schema number of 0.
        return database != null ? database.schemaNumber : 0;
    }

    public String getProductsGenerationDate() {
        DatabaseInfo database = databases.get("Products");
        return database != null ? database.generationDate : null;
    }

    public int getZoneId() {
        return zoneId;
    }
}
