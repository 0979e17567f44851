/*
 * Copies image files from one directory into Android drawable folders under a target path. It asks
 * on standard input for the source path, the target path and a file name prefix. Files marked @2x
 * go to drawable-xhdpi and @3x to drawable-xxhdpi, with the mark removed; all others go to
 * drawable. Each name gains the prefix, and existing targets are replaced.
 */
package app.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Scanner;

public class ImageCopier {

    public static void copyImages(String[] args) {
        // 获取scanner对象实例
        Scanner sc = new Scanner(System.in);
        File sourceDir, targetDir, targetXhdpi, targetXxhdpi;
        String prefix;
        String sourcePath, targetPath;

        //指定切图源路径
        System.out.println("请输入切图源路径，按回车结束:");
        // A missing line at end of input yields an empty path, which fails the directory check
        // below.
        if (sc.hasNextLine()) {
            sourcePath = sc.nextLine();
        } else {
            sourcePath = "";
        }

        //指定拷贝路径
        System.out.println("请输入拷贝路径，按回车结束:");
        if (sc.hasNextLine()) {
            targetPath = sc.nextLine();
        } else {
            targetPath = "";
        }

        //指定文件名前缀
        System.out.println("请输入文件名前缀，按回车结束，没有前缀直接按回车:");
        if (sc.hasNextLine()) {
            prefix = sc.nextLine();
        } else {
            prefix = "";
        }

        // 关闭已用过的Scanner对象
        sc.close();

        // 切图源路径
        sourceDir = new File(sourcePath);
        // 拷贝路径即目标路径
        targetDir = new File(targetPath + "\\drawable");
        targetXhdpi = new File(targetPath + "\\drawable-xhdpi");
        targetXxhdpi = new File(targetPath + "\\drawable-xxhdpi");
        // 待拷贝路径存在
        boolean exist = sourceDir.exists() && sourceDir.isDirectory();
        // 目标路径，没有则创建
        boolean targetExist = (targetDir.exists() || targetDir.mkdirs());
        // The three target folders are created before the source is checked, so they can appear
        // even when the method then returns.
        boolean targetXhdpiExist = (targetXhdpi.exists() || targetXhdpi.mkdirs());
        boolean targetXxhdpiExist = (targetXxhdpi.exists() || targetXxhdpi.mkdirs());
        // 如果起始路径不存在,退出
        if (!(exist && targetXhdpiExist && targetXxhdpiExist && targetExist)) {
            return;
        }
        // The count printed below includes subdirectories, which the loop skips.
        String[] entries = sourceDir.list();
        // 判断拷贝文件不为空
        if (entries != null && entries.length != 0) {
            System.out.println("共需复制" + entries.length + "个文件：");
            String targetPathString, temp;
            // Entries are bare names, so each is joined back onto the source path.
            for (String entry : entries) {
                temp = sourcePath + "\\" + entry;
                File sourceFile = new File(temp);
                if (!sourceFile.isFile()) {
                    continue;// 移动到目录路径下下一个文件
                }
                targetPathString = entry.contains("@2x") ? targetXhdpi.getPath() + "\\" + prefix + entry.replaceAll("@2x","")
                        : entry.contains("@3x") ? targetXxhdpi.getPath() + "\\" + prefix + entry.replaceAll("@3x","") : targetDir.getPath() + "\\" + prefix + entry;

                File targetFile = new File(targetPathString);
                boolean isDelete = false;
                // If the delete fails the file still exists, so createNewFile below returns false
                // and this entry is skipped.
                if (targetFile.exists()) {
                    // 删除已存在文件
                    isDelete = targetFile.delete();
                }
                System.out.println((isDelete ? "正在覆盖 " : "正在拷贝 ") + sourceFile.getAbsolutePath());
                // 创建失败抛出异常时仍尝试拷贝
                boolean createState = true;
                try {
                    createState = targetFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    System.out.println(entry + "拷贝失败，原因是" + e.getMessage());
                }
                if (createState) {
                    try (
                            FileInputStream fi = new FileInputStream(sourceFile);
                            FileOutputStream fo = new FileOutputStream(targetFile); // 准备写入
                            FileChannel in = fi.getChannel();
                            FileChannel out = fo.getChannel()) {
                        // 连接两个流 将所有的字节从此通道传输到指定的目标
                        in.transferTo(0, in.size(), out);
                        System.out.println(entry + "拷贝成功");
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println(entry + "拷贝失败，原因是" + e.getMessage());
                    }
                }
            }
        } else {
            System.out.println("没有可复制的文件");
        }
    }

}
