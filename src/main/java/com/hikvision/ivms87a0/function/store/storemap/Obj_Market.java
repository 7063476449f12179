/*
 * A store as a map cluster item. It carries the position and marker icon that the clustering code
 * reads, plus the store details used by the map's info window and favourite handling. getTag
 * returns the object itself, so code holding only the cluster item gets back the full store
 * record, and the marker field links the item to the overlay drawn for it.
 */
package com.hikvision.ivms87a0.function.store.storemap;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.hikvision.ivms87a0.function.store.storemap.clusterutil.clustering.ClusterItem;

import java.io.Serializable;

/**
 * getPosition and getBitmapDescriptor just return the stored fields, which stay null until their
 * setters run.
 */
public  class Obj_Market implements Serializable,ClusterItem{

  private BitmapDescriptor bitmapDescriptor;
  public void setLatLng(LatLng latLng){
    this.latLng = latLng;
  }
  public void setBitmapDescriptor(BitmapDescriptor bitmapDescriptor){
    this.bitmapDescriptor =bitmapDescriptor;
  }

  @Override
  public Obj_Market getTag() {
    return this;
  }

  @Override
  public LatLng getPosition() {
    return latLng;
  }

  @Override
  public BitmapDescriptor getBitmapDescriptor() {
    return bitmapDescriptor;
  }

  /**
   * The overlay for this store; its icon is replaced when a favourite event arrives.
   */
  private Marker marker = null;
  /**
   * Icon type; the map loader sets it to 0 for every store.
   */
  private int iconType = 0;
  private String storeID = null;
  private String storeName = null;
  private String userId;
  private LatLng latLng;

  public boolean isFavo() {
    return isFavo;
  }

  public void setFavo(boolean favo) {
    isFavo = favo;
  }

  public String getStoreAds() {
    return storeAds;
  }
  public void setStoreAds(String storeAds) {
    this.storeAds = storeAds;
  }
  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  /**
   * Favourite flag; the map picks the marker icon from it when a favourite event arrives.
   */
  private boolean isFavo = false;
  private String storeAds = null;
  private String storePhone = null;
  private String storeMeasure = null;
  private String storeImage = null;

  public String getStorePhone() {
    return storePhone;
  }
  public void setStorePhone(String storePhone) {
    this.storePhone = storePhone;
  }
  public String getStoreMeasure() {
    return storeMeasure;
  }

  public void setStoreMeasure( String storeMeasure) {
    this.storeMeasure = storeMeasure;
  }
  public String getStoreImage() {
    return storeImage;
  }

  public void setStoreImage( String stringImage) {
    this.storeImage = stringImage;
  }


  public Marker getMarker() {
    return marker;
  }

  public void setMarker(Marker marker) {
    this.marker = marker;
  }
  public String getStoreID() {
    return storeID;
  }
  public void setStoreID(String storeID) {
    this.storeID = storeID;
  }

  public int getIconType() {
    return iconType;
  }
  public void setIconType(int iconType) {
    this.iconType = iconType;
  }
  public String getStoreName() {
    return storeName;
  }
  public void setStoreName(String storeName) {
    this.storeName = storeName;
  }

}
