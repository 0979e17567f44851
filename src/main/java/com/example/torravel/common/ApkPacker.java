/*
 * Builds one release APK for each entry in INVITE_CODES. For each code, main first rewrites the
 * register layout XML so its second ClearableEditText is disabled and shows that code. It then
 * runs the gradle build and renames the produced APK and output.json with the code as a suffix.
 * The two steps must run in that order, since the build packages whatever the layout file holds at
 * that moment. A background spinner prints dots while the shared packing flag is true, and all
 * paths are Windows-style and relative to the working directory.
 */
package com.example.torravel.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 固定邀请码apk打包程序
 * 主要功能：
 *  1. 将“注册”页面布局中的邀请码输入框设为不可编辑，并填入指定的邀请码
 *  2. 执行gradle打包，将输出文件名改为“原名称-邀请码”的格式
 */
public class ApkPacker {
    /** 构建的app配置的项目名称 */
    private static final String APP_MODULE = "app";
    /** 输出目录 */
    private static final String OUTPUT_DIR = "app\\build\\outputs\\apk\\kingnew\\release";
    /** 布局文件 */
    private static final String LAYOUT_FILE = "app\\src\\main\\res\\layout\\activity_createnewuser_step2.xml";

    /** 需要打包的邀请码列表 */
    private static final String[] INVITE_CODES = {
            "14354",
            "36751",
            "36968",
            "47439",
            "69989",
            "81036",
            "86021",
            "97205",
            "293121",
            "293122",
            "293123",
            "661232",
            "8602191",
    };

    /**
     * Set by main around each build and read by the spinner thread, which prints dots only while
     * this is true.
     */
    private static boolean packing;
    public static void main(String[] args) {
        System.out.println("开始打包固定邀请码apk：");
        startSpinner();
        // Codes are handled one at a time and errors are caught per code, so one failed build does
        // not stop the rest. The layout file is left holding the last code written.
        for (String inviteCode : INVITE_CODES) {
            System.out.println("邀请码：" + inviteCode);
            try {
                System.out.println("正在打包...");
                packing = true;
                // 1. 将邀请码写入注册页面布局中的邀请码输入框
                writeInviteCodeToLayout(inviteCode);
                /**
                 * 2. 打包kingnew release版apk
                 * 3. 为输出文件加上邀请码：
                 * app-torravel-release-邀请码.apk
                 * output-邀请码.json
                 */
                buildApk(inviteCode);
                packing = false;
            } catch (Exception e) {
                System.out.println("发生错误：" + e.getMessage());
                e.printStackTrace();
            }
            System.out.println("邀请码：" + inviteCode + " apk打包结束！");
        }
        System.out.println("程序执行完毕！");
        // The spinner thread loops forever and is not a daemon, so the JVM would not end without
        // this call.
        System.exit(0);
    }

    private static void startSpinner() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    if(packing) {
                        try {
                            // One cycle prints six dots 200 ms apart, about 1.2 s in all, then six
                            // backspaces to move the cursor back over them.
                            for(int i = 0; i < 6; i++) {
                                System.out.print(".");
                                Thread.sleep(200);
                            }
                            for(int i = 0; i < 6; i++) {
                                System.out.print("\b");
                            }
                        } catch (Exception e) {
                            packing = false;
                            e.printStackTrace();
                        }
                    }
                }

            }
        }).start();

    }

    /**
     * 2. 执行gradle assembleTorravelRelease打包，并将打包过程的输出打印到控制台
     * @param inviteCode 邀请码，用于重命名输出文件
     * @throws Exception
     */
    private static void buildApk(String inviteCode) throws Exception {
        Runtime run = Runtime.getRuntime();
        run.exec("cmd.exe /C cd " + APP_MODULE);
        Process process = new ProcessBuilder("cmd.exe", "/C", "gradle", "assembleTorravelRelease")
                .redirectErrorStream(true).start();

        // Reading stdout until it reaches end of stream makes this method wait for the build to
        // finish before renaming. Stderr is merged into stdout, so it is read and printed as well.
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String line;
        while ((line = reader.readLine()) != null) {
            System.out.println(line);
        }
        // 3. 为输出的apk及json文件加上邀请码
        new File(OUTPUT_DIR + "\\app-torravel-release.apk")
                .renameTo(new File(OUTPUT_DIR + "\\app-torravel-release-" + inviteCode + ".apk"));
        // If the build left no file with this name, renameTo returns false and the method still
        // returns normally.
        new File(OUTPUT_DIR + "\\output.json")
                .renameTo(new File(OUTPUT_DIR + "\\output" + "-" + inviteCode + ".json"));
    }

    /**
     * 1. 将注册页面第二个ClearableEditText设为不可编辑，并把text属性设为邀请码
     * @param inviteCode 邀请码
     * @throws Exception
     */
    private static void writeInviteCodeToLayout(String inviteCode) throws Exception {
        // 获取“注册”页面邀请码输入框
        File file = new File(LAYOUT_FILE);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // 布局文件不含DOCTYPE，禁止DOCTYPE以避免解析外部实体
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document doc = builder.parse(new FileInputStream(file));
        // item(1) is the second element with this tag in document order. If the layout has fewer
        // than two, it is null and the setAttribute below throws, which main catches and reports.
        Element inviteCodeEditText = (Element) doc.getElementsByTagName("com.example.torravel.myview.ClearableEditText").item(1);

        // 设置输入框属性：设置为不可改、显示邀请码
        inviteCodeEditText.setAttribute("android:enabled", "false");
        inviteCodeEditText.setAttribute("android:text", inviteCode);

        // 保存修改
        OutputStream out;
        out = new FileOutputStream(file);
        Result result = new StreamResult(out);
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        // Writes the whole DOM back over the source file, so the next gradle run packages the
        // edited layout.
        transformer.transform(new DOMSource(doc), result);
    }
}
