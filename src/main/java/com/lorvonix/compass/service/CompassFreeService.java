/*
 * Subclasses CompassService without adding or overriding anything, so it behaves exactly as its
 * parent.
 */
package com.lorvonix.compass.service;

import compass.CompassService;

public class CompassFreeService extends CompassService {}
