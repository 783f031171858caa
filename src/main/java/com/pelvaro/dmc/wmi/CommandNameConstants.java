/*
 * Holds the plugin name and the command name strings that WmiProxy.executeCommand switches on;
 * each value is the upper-case form of its constant's name.
 */
package com.pelvaro.dmc.wmi;

public final class CommandNameConstants {
    public final static String PluginName = "WMIProxyPlugin";

    /* Command names */
    public final static String WMISelectUPMSession = "WMISELECTUPMSESSION";
    public final static String WMISelectWin32ComputerSystem = "WMISELECTWIN32COMPUTERSYSTEM";
    public final static String WMISelectWin32LogicalDisk = "WMISELECTWIN32LOGICALDISK";
    public final static String WMICallCitrixRSOPGetRSOPRawDataForSession = "WMICALLCITRIXRSOPGETRSOPRAWDATAFORSESSION";
    public final static String WMISelectPFDataCitrixICAICASession = "WMISELECTPFDATACITRIXICAICASESSION";
    public final static String WMISelectWin32OperatingSystem = "WMISELECTWIN32OPERATINGSYSTEM";
    public final static String WMISelectCitrixSessions = "WMISELECTCITRIXSESSIONS";
    public final static String WMISelectCitrixXenApp = "WMISELECTCITRIXXENAPP";
    public final static String WMISelectCitrixXenDesktop = "WMISELECTCITRIXXENDESKTOP";
    public final static String WMISelectWin32VideoController = "WMISELECTWIN32VIDEOCONTROLLER";
    public final static String WMISelectCitrixVersionInformation = "WMISELECTCITRIXVERSIONINFORMATION";
    /**
     * This is the only command with its own case in WmiProxy.executeCommand; every other name here
     * gets the default "Invalid Command" reply with an Ok status.
     */
    public final static String WMISelectCitrixRoundTripTime = "WMISELECTCITRIXROUNDTRIPTIME";
}
