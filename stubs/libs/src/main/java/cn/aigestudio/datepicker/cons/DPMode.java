package cn.aigestudio.datepicker.cons;

/** Stand-in for AigeStudio DatePicker's DPMode, not the real library: pick one day or several days. */
public enum DPMode {
    SINGLE, MULTIPLE
}
