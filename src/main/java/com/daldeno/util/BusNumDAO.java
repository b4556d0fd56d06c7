/*
 * A plain holder for one route row, filled either through the five-argument constructor or through
 * the setters. serviceType has no setter, so only the constructor can give it a value.
 */
package com.daldeno.util;

/**
 * One route row: bus number, end points, comma-separated stages and service type.
 */
public class BusNumDAO {
	private String busnumber;
	private String origin;
	private String destination;
	/**
	 * Stops are in route order, for example "HEBBAL,K R MARKET,DOMLUR".
	 */
	private String stages;
	private String serviceType;

	/**
	 * This leaves every field null. Rows with a null bus number are skipped by the
	 * origin/destination search.
	 */
	public BusNumDAO() {
	}

	public BusNumDAO(String busnumber, String origin, String destination, String stages, String serviceType) {
		this.busnumber = busnumber;
		this.origin = origin;
		this.destination = destination;
		this.stages = stages;
		this.serviceType = serviceType;
	}

	public String getBusnumber() {
		return busnumber;
	}

	public void setBusnumber(String busnumber) {
		this.busnumber = busnumber;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public String getStages() {
		return stages;
	}

	public void setStages(String stages) {
		this.stages = stages;
	}

	public String getServiceType() {
		return serviceType;
	}
}
