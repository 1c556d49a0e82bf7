package cn.aigestudio.datepicker.cons;

/** Stand-in for AigeStudio DatePicker's DPMode, not the real library: pick one day, several days, or none. */
public enum DPMode {
    SINGLE, MULTIPLE, NONE
}
