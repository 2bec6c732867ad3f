package com.prilevex.info;

//Path is determined according to system storage configuration.
public enum SystemFolder
{
    /**
     * Each constant maps to a fixed folder name under the storage root.
     */
    Camera,
    Music,
    Movies
}
