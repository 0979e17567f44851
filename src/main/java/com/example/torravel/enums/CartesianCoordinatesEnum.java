package com.example.torravel.enums;

public enum CartesianCoordinatesEnum {

    I,  II,  III,  IV;

}
