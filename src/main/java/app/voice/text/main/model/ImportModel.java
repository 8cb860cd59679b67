package app.voice.text.main.model;

/**
 * 导入页的数据模型（占位，无成员）
 */
public class ImportModel {
}
