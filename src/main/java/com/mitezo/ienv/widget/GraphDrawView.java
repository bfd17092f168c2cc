/*
 * Plots one or more sampled series on a SurfaceView: time on the bottom axis, y values against the
 * left axis, and, when hasZ is set, z values as green curves against a right axis. It also draws
 * two horizontal warning lines and lets the user sketch strokes with undo and redo.
 * setCoordinatePath_Out turns data into screen points and tick labels and swaps them into fields.
 * A thread started in surfaceCreated redraws every layer about every 2 ms until surfaceDestroyed
 * clears startDraw. Touch events add strokes to savePath, and any OnDrawListioner set on the
 * public field hears about edits.
 */
package com.mitezo.ienv.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.mitezo.ienv.bean.DrawPath;
import com.mitezo.ienv.common.DeviceUtil;
import com.mitezo.ienv.common.MathUtil;
import com.mitezo.ienv.common.TimeUtil;
import com.mitezo.ienv.common.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Surface callbacks start and stop the render thread, whose run loop calls doDraw.
 */
public class GraphDrawView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    /**
     * The stroke the finger is drawing right now. ACTION_UP resets it, and drawToCanvas paints it
     * last.
     */
    private Path mPath = new Path();
    /**
     * Its colour is copied into each new stroke's penColor on ACTION_DOWN, so setPenColor affects
     * only strokes begun afterwards.
     */
    private Paint mPaint = new Paint();
    /**
     * Written only by doDraw on the render thread.
     */
    private Canvas mCanvas;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Horizontal margin in px (30dp, set in initView), applied on both the left and right.
     */
    private int offset_x;//左右留出部分，避免坐标轴文字被遮挡
    /**
     * Vertical margin in px (20dp), applied at both the top and bottom.
     */
    private int offset_y;//上下留出部分，避免坐标轴文字被遮挡
    private DrawPath curDrawPath;//当前的绘图路径
    /**
     * Written on the UI thread by the surface callbacks and read by the render loop; volatile
     * makes the stop flag visible to that loop.
     */
    private volatile boolean startDraw;//是否开始刷新
    /**
     * Number of tick intervals; the tick loop runs 0..markSize inclusive, so 5 gives 6 ticks per
     * axis.
     */
    private int markSize = 5;//坐标轴上有几个标志,如5个，即分值为：xx最小值+（yy-xx）/5*n
    /**
     * Padding in data units above and below the y range, so curves do not touch the plot edges.
     */
    private double ext_value_y_up = 5;//纵轴扩展 向上 数值范围
    private double ext_value_y_down = 1;//纵轴扩展 向下 数值范围
    private double ext_value_z_up = 3;//Z向扩展 向上 数值范围
    private double ext_value_z_down = 1;//Z向扩展 向下 数值范围

    /**
     * Thresholds in y data units. They are mapped with the same scale as the data, so the lines
     * sit at those values.
     */
    private double warm_Max_y = 6;//告警最大线
    private double warm_Min_y = 1;//告警最小线
    /**
     * False by default, so touches are ignored until setTouchAble(true).
     */
    private boolean touchAble;

    //左，下，右坐标轴刻度点集合
    private List<DrawPath.DrawPoint> coordinatePoints_Bottom = new ArrayList<>();
    /**
     * Filled only by setCoordinatePath_Out, which swaps in whole new lists.
     */
    private List<DrawPath.DrawPoint> coordinatePoints_Left = new ArrayList<>();
    private List<DrawPath.DrawPoint> coordinatePoints_Right = new ArrayList<>();

    //告警上、下限线的端点
    private List<DrawPath.DrawPoint> coordinatePoints_Warm_Max = new ArrayList<>();
    /**
     * Each warning list holds exactly two endpoints spanning the plot width, or none before data
     * arrives.
     */
    private List<DrawPath.DrawPoint> coordinatePoints_Warm_Min = new ArrayList<>();

    //由数据换算出的绘图路径
    private List<DrawPath> coordinatePath_Out = new ArrayList<>();
    //手绘保存的路径
    private List<DrawPath> savePath = new CopyOnWriteArrayList<>();
    //撤销的路径
    private List<DrawPath> savePath_redo = new ArrayList<>();
    /**
     * Passed to newPen as the stroke size of axes and curves.
     */
    private int penSize_default = 10;//当前要绘制的笔的大小
    /**
     * When true, drawCoordinate adds the right z axis and drawOnePath adds a green z curve.
     */
    private boolean hasZ = false;
    private boolean refreshMark;//界面刷新标记
    /**
     * Drawn as text at the tip of each axis; setUnits changes them.
     */
    private String leftUnit = "m/s";
    private String rightUnit = ".C";
    private String bottomUnit = "time";

    public void setTouchAble(boolean touchAble) {
        this.touchAble = touchAble;
    }

    //设置告警范围
    public void setWarm(double warm_max, double warm_min) {
        // Takes effect only at the next setCoordinatePath_Out, because the line endpoints are
        // computed there.
        warm_Max_y = warm_max;
        warm_Min_y = warm_min;
    }

    /**
     * 清空绘图
     */
    public void cleanData() {
        // Fresh empty lists are assigned rather than clearing the old ones, so a render-thread
        // loop still walking an old list sees it unchanged. Hand-drawn strokes in savePath are
        // kept.
        coordinatePath_Out = new ArrayList<>();
        coordinatePoints_Bottom = new ArrayList<>();
        coordinatePoints_Left = new ArrayList<>();
        coordinatePoints_Right = new ArrayList<>();
        coordinatePoints_Warm_Max = new ArrayList<>();
        coordinatePoints_Warm_Min = new ArrayList<>();
    }

    /**
     * 根据传入的数据路径计算坐标轴刻度、告警线及图形坐标点
     */
    public void setCoordinatePath_Out(List<DrawPath> pathList) {
        // Null or empty input leaves the previous chart on screen.
        if (null == pathList || pathList.size() == 0) {
            return;
        }
        DrawPath.DrawPoint sPoint;
        // Seeds used only if the first path has no points. Then get(0) throws, the catch sets y
        // and z minima to 0 while maxima stay 0, and the loop below widens every bound from those
        // seeds.
        long max_x = System.currentTimeMillis();
        long min_x = System.currentTimeMillis() + 1000 * 60;
        double max_y = 0, max_z = 0;
        double min_y, min_z;
        DrawPath.DrawPoint point;
        try {
            // The first point seeds all six bounds so the scan starts from real values.
            sPoint = pathList.get(0).getList().get(0);
            max_x = sPoint.value_x;
            min_x = sPoint.value_x;
            max_y = sPoint.value_y;
            min_y = sPoint.value_y;
            max_z = sPoint.value_z;
            min_z = sPoint.value_z;
        } catch (Exception e) {
            min_y = 0;
            min_z = 0;
            e.printStackTrace();
        }

        // Scans every point of every path for the min and max of x, y and z.
        for (DrawPath drawPath : pathList) {
            for (DrawPath.DrawPoint oPoint : drawPath.getList()) {
                if (oPoint.value_x > max_x) {
                    max_x = oPoint.value_x;
                }
                if (oPoint.value_x < min_x) {
                    min_x = oPoint.value_x;
                }
                if (oPoint.value_y > max_y) {
                    max_y = oPoint.value_y;
                }
                if (oPoint.value_y < min_y) {
                    min_y = oPoint.value_y;
                }
                if (oPoint.value_z > max_z) {
                    max_z = oPoint.value_z;
                }
                if (oPoint.value_z < min_z) {
                    min_z = oPoint.value_z;
                }
            }
        }
        //最大最小点x向相差值 （max-min）
        long range_x = max_x - min_x;
        //绘图区域的屏幕宽高（去除两侧留空部分）
        int dottedBox_x = getWidth() - offset_x * 2;
        // The y and z scales share the same plot height, so both curves fill the same vertical
        // box.
        int dottedBox_y = getHeight() - offset_y * 2;
        int dottedBox_z = getHeight() - offset_y * 2;

        //取得压缩比例
        double unit_y_p = dottedBox_y / (max_y-min_y + ext_value_y_up+ ext_value_y_down);
        // The divisor is the raw time span with no padding, at least 1 ms, so a single sample or
        // points sharing one value_x still get a finite scale.
        double unit_x_p = (double) dottedBox_x / Math.max(max_x - min_x, 1);
        // Same as the y scale with z padding of 3 up and 1 down.
        double unit_z_p = dottedBox_z / (max_z-min_z + ext_value_z_up+ ext_value_z_down);
        List<DrawPath> drawPath_out = new ArrayList<>();
        // Locals shadow the fields and are assigned only after they are complete, so the render
        // thread never draws half-built lists.
        List<DrawPath.DrawPoint> coordinatePoints_Left = new ArrayList<>();
        List<DrawPath.DrawPoint> coordinatePoints_Bottom = new ArrayList<>();
        List<DrawPath.DrawPoint> coordinatePoints_Right = new ArrayList<>();
        List<DrawPath.DrawPoint> coordinatePoints_Warm_Max = new ArrayList<>();
        List<DrawPath.DrawPoint> coordinatePoints_Warm_Min = new ArrayList<>();
        for (int n = 0; n <= markSize; n++) {
            //底部坐标轴
            float x = dottedBox_x / markSize * n + offset_x;
            // Bottom ticks sit on the lower edge of the plot box.
            float y = getHeight() - offset_y;
            point = new DrawPath.DrawPoint(x, y);
            //还原时间
            point.markValue = TimeUtil.date2String(new Date(min_x + (range_x / markSize) * n),"yyyy-MM-dd HH:mm:ss").split(" ")[1];
            coordinatePoints_Bottom.add(point);
            //左侧坐标轴
            x = offset_x;
            // Left ticks run top to bottom, so n = 0 is the highest value.
            y = dottedBox_y / markSize * n + offset_y;
            point = new DrawPath.DrawPoint(x, y);
            // Labels step down from max_y + 5 to min_y − 1. Example: y from 2 to 4 has span 8,
            // giving 9.00, 7.40, 5.80, 4.20, 2.60, 1.00.
            point.markValue = String.format("%.2f", max_y + (ext_value_y_up) - ((max_y-min_y+ext_value_y_up+ ext_value_y_down)/markSize * n));
            coordinatePoints_Left.add(point);

            //右侧坐标轴
            x = dottedBox_x + offset_x;
            // Right ticks reuse the left tick heights but label the z range.
            y = dottedBox_y / markSize * n + offset_y;
            point = new DrawPath.DrawPoint(x, y);
            point.markValue = String.format("%.2f", max_z + (ext_value_z_up) - ((max_z-min_z+ext_value_z_up+ ext_value_z_down)/markSize * n));
            coordinatePoints_Right.add(point);
        }

        //告警线
        double warm_max_y_ = warm_Max_y - min_y;
        double warm_min_y_ = warm_Min_y - min_y + ext_value_y_down;
        double warm_x_max = offset_x;
        double warm_x_min = offset_x;
        // Same mapping as a data point. Example: bottom edge 420, min_y 2, 50 px per unit,
        // threshold 6 gives 420 − (6−2+1)·50 = 170. A threshold outside the data range can land
        // outside the plot box.
        double warm_y_max = (dottedBox_y+offset_y - (warm_max_y_+ ext_value_y_down) * unit_y_p);
        double warm_y_min = (dottedBox_y+offset_y - (warm_min_y_) * unit_y_p);
        //告警线最大值
        point = new DrawPath.DrawPoint(MathUtil.doubleToFloat(warm_x_max), MathUtil.doubleToFloat(warm_y_max));
        DrawPath.DrawPoint point2 = new DrawPath.DrawPoint(MathUtil.doubleToFloat(warm_x_max+dottedBox_x), MathUtil.doubleToFloat(warm_y_max));
        coordinatePoints_Warm_Max.add(point);
        coordinatePoints_Warm_Max.add(point2);
        //告警线最小值
        point =new DrawPath.DrawPoint(MathUtil.doubleToFloat(warm_x_min), MathUtil.doubleToFloat(warm_y_min));
        point2 =new DrawPath.DrawPoint(MathUtil.doubleToFloat(warm_x_min+dottedBox_x), MathUtil.doubleToFloat(warm_y_min));
        coordinatePoints_Warm_Min.add(point);
        coordinatePoints_Warm_Min.add(point2);
        //计算绘图路径
        for (DrawPath drawPath : pathList) {
            // Each input series becomes a new output path; it is always drawn red, whatever
            // penColor the input carried.
            DrawPath dpath = new DrawPath();
            dpath.penColor = Color.RED;
            drawPath_out.add(dpath);
            for (DrawPath.DrawPoint oPoint : drawPath.getList()) {
                // x is scaled from min_x, so the earliest sample sits on the left axis.
                double x = (oPoint.value_x - min_x) * unit_x_p;
                double y = (oPoint.value_y - min_y + ext_value_y_down) * unit_y_p;
                double z_d = (oPoint.value_z - min_z + ext_value_z_down) * unit_z_p;
                x = x+offset_x;
                // Screen y grows downward, so the value is subtracted from the plot's bottom edge.
                // Example: y = 4 with the numbers above gives 420 − 150 = 270.
                y = (dottedBox_y+offset_y - (y));
                z_d = (dottedBox_z+offset_y - (z_d));
                point = new DrawPath.DrawPoint(MathUtil.doubleToFloat(x), MathUtil.doubleToFloat(y));
                // The z screen coordinate is kept in the point's z, which drawOnePath uses as the
                // y of the green curve.
                point.setZ(MathUtil.doubleToFloat(z_d));
                dpath.addPoint(point);
            }
        }
        // Fields are swapped one after another, so a frame drawn between these assignments can mix
        // old and new lists.
        this.coordinatePath_Out = drawPath_out;
        this.coordinatePoints_Left = coordinatePoints_Left;
        this.coordinatePoints_Bottom = coordinatePoints_Bottom;
        this.coordinatePoints_Right = coordinatePoints_Right;
        this.coordinatePoints_Warm_Max = coordinatePoints_Warm_Max;
        this.coordinatePoints_Warm_Min = coordinatePoints_Warm_Min;
    }

    /**
     * 设置要绘制的路径，传入null时清空
     */
    public void setSavePath(List<DrawPath> pathList) {
        // Null empties the current list in place and notifies the listener.
        if (pathList == null) {
            savePath.clear();
            if (mOnDrawListioner != null) {
                mOnDrawListioner.onModifyed(true);
            }
        } else {
            // The given list itself becomes the stroke list, so later strokes, undo and redo
            // change the caller's list; no listener call is made here.
            savePath = pathList;
        }
    }

    /**
     * 获取绘制路径
     */
    public List<DrawPath> getSavePath() {
        // Returns the live list, not a copy.
        return savePath;
    }

    /**
     * The (Context, AttributeSet) constructor is the one used when the view is inflated from
     * layout XML.
     */
    public GraphDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Margins leave room for tick labels outside the plot box.
        offset_x = DeviceUtil.dip2px(getContext(), 30);
        offset_y = DeviceUtil.dip2px(getContext(), 20);
        mSurfaceHolder = this.getHolder();
        mSurfaceHolder.addCallback(this);
        // Places the surface above the window; with a translucent format and a CLEAR each frame,
        // areas without drawing show what lies beneath.
        this.setZOrderOnTop(true);
        /**设置surfaceview为透明*/
        this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.setKeepScreenOn(true);
        //绘图笔初始化
        mPaint = newPen(Color.BLACK, penSize_default);
    }

    @Override
    public void run() {
        // Redraws continuously whether or not anything changed, until startDraw turns false.
        while (true){
            if (!startDraw){break;}
            doDraw();
            try {
                Thread.sleep(2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Each surface creation starts a new render thread. The old one ends when surfaceDestroyed
        // clears the flag, which happens without waiting for it.
        startDraw = true;
        new Thread(this).start();
    }
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        startDraw = false;
    }
    /**
     * 设置画笔颜色
     *
     * @param color
     */
    public void setPenColor(int color){
        // Guards a null mPaint, although initView already sets one.
        if (mPaint== null){
            mPaint = newPen(color, penSize_default);
        }
        mPaint.setColor(color);
    }

    private Paint newPen(int color, int size) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        // Stroke size goes through DeviceUtil.px2dip, while newTextPen passes text size through
        // dip2px.
        paint.setStrokeWidth(DeviceUtil.px2dip(getContext(), size));
        paint.setColor(color);
        return paint;
    }
    private Paint newTextPen(int color, int size) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setTextSize(DeviceUtil.dip2px(getContext(),size));
        return paint;
    }
    private void doDraw() {
        try {
            // If the surface is gone and lockCanvas returns null, drawColor throws, the catch
            // absorbs it, and nothing is posted because mCanvas is null.
            mCanvas = mSurfaceHolder.lockCanvas();
            // Clears to fully transparent so the previous frame does not remain under the new one.
            mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            drawToCanvas(mCanvas);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Posts only while the surface is valid, since unlocking a destroyed surface would
                // throw.
                if (mCanvas != null && mSurfaceHolder != null && mSurfaceHolder.getSurface().isValid()) {
                    mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared by the render loop and getBitmap. Draw order sets layering: axes, warning lines, data
     * curves, saved strokes, then the live stroke on top.
     */
    private void drawToCanvas(Canvas canvas) {
        //坐标轴
        drawCoordinate(canvas);
        //告警线
        drawWarmLine(canvas);

        //数据路径
        drawPathList(canvas, coordinatePath_Out);
        //绘制路径集合
        drawPathList(canvas, savePath);
        //绘制当前路径
        if (mPath != null) {
            // mPath is never set to null in the shown code, so the live stroke is always drawn,
            // even when empty after a reset.
            canvas.drawPath(mPath, mPaint);
        }
    }

    /**
     * For savePath, the default CopyOnWriteArrayList lets this loop walk a snapshot while touch
     * events add strokes on the UI thread.
     */
    private void drawPathList(Canvas canvas, List<DrawPath> path_list) {
        for (DrawPath drawPath : path_list) {
            // Empty paths are skipped so no zero-length path is drawn.
            if (drawPath.length() == 0) {
                continue;
            }
            drawOnePath(canvas, drawPath);
        }
    }

    //是否单独绘制z向
    public void setHasZ(boolean hasZ) {
        // Read on every frame, so the change shows at the next redraw.
        this.hasZ = hasZ;
    }

    //设置坐标轴单位
    public void setUnits(String leftUnit, String rightUnit, String bottomUnit) {
        this.leftUnit = leftUnit;
        this.rightUnit = rightUnit;
        this.bottomUnit = bottomUnit;
    }

    /**
     * A new Path and Paint are built for each series on every frame. Points are joined in list
     * order with straight segments.
     */
    private void drawOnePath(Canvas canvas, DrawPath drawPath) {
        Path path = new Path();
        //绘制y向曲线
        Paint paint = newPen(drawPath.penColor, penSize_default);
        for (int n = 0; n < drawPath.length(); n++) {
            DrawPath.DrawPoint oPoint = drawPath.getList().get(n);
            if (n == 0) {
                path.moveTo(oPoint.x, oPoint.y);
            } else {
                path.lineTo(oPoint.x, oPoint.y);
            }
        }
        canvas.drawPath(path, paint);
        // The z curve reuses each point's x and uses its precomputed z as the screen y.
        if (hasZ) {
            //单独绘制z向曲线
            path = new Path();
            paint = newPen(Color.GREEN, penSize_default);
            for (int n = 0; n < drawPath.length(); n++) {
                DrawPath.DrawPoint oPoint = drawPath.getList().get(n);
                if (n == 0) {
                    path.moveTo(oPoint.x, oPoint.z);
                } else {
                    path.lineTo(oPoint.x, oPoint.z);
                }
            }
            canvas.drawPath(path, paint);
        }
    }

    private void drawCoordinate(Canvas canvas) {
        // Origin of the axes is the bottom-left corner of the plot box.
        DrawPath.DrawPoint Loc_zeno = new DrawPath.DrawPoint(offset_x, getHeight() - offset_y);
        // The y axis runs up to the very top of the view, through the top margin, so its arrow tip
        // sits at y = 0.
        DrawPath.DrawPoint Loc_left = new DrawPath.DrawPoint(offset_x, 0);
        DrawPath.DrawPoint Loc_right = new DrawPath.DrawPoint(getWidth() - offset_x, getHeight() - offset_y);
        //左侧y坐标轴
        Path path = new Path();
        Paint mPaintLarg = newPen(Color.RED, penSize_default);
        path.moveTo(Loc_zeno.x, Loc_zeno.y);
        path.lineTo(Loc_left.x, Loc_left.y);
        canvas.drawPath(path, mPaintLarg);
        // Arrowhead 6dp long and 4dp wide at the far end of the axis.
        drawTria(canvas, mPaintLarg, Loc_zeno.x, Loc_zeno.y, Loc_left.x, Loc_left.y, DeviceUtil.dip2px(getContext(), 6), DeviceUtil.dip2px(getContext(), 2));
        // The left unit label goes just below and right of the arrow tip.
        canvas.drawText(leftUnit, Loc_left.x+offset_x/4, Loc_left.y+offset_y/2, newTextPen(Color.BLACK, 12));
        //底-x-T坐标轴
        path = new Path();
        // The x axis is black while the y axis above is red.
        Paint mPaintPlot = newPen(Color.BLACK, penSize_default);
        path.moveTo(Loc_zeno.x, Loc_zeno.y);
        path.lineTo(Loc_right.x, Loc_right.y);
        canvas.drawPath(path, mPaintPlot);
        drawTria(canvas, mPaintPlot, Loc_zeno.x, Loc_zeno.y, Loc_right.x, Loc_right.y, DeviceUtil.dip2px(getContext(), 6), DeviceUtil.dip2px(getContext(), 2));
        canvas.drawText(bottomUnit, Loc_right.x-offset_x, Loc_right.y-offset_y/2, newTextPen(Color.BLACK, 12));
        //绘制刻度
        float drawSize = DeviceUtil.dip2px(getContext(), 10);
        // Ticks come from setCoordinatePath_Out, so before data arrives only the bare axes are
        // drawn.
        for (DrawPath.DrawPoint oPoint : coordinatePoints_Bottom) {
            //底部坐标刻度
            path = new Path();
            Paint mPaintMark = newPen(Color.GRAY, 3);
            path.moveTo(oPoint.x, oPoint.y);
            // Bottom ticks rise 10dp into the plot box; labels sit half a margin left of and below
            // each tick.
            path.lineTo(oPoint.x, oPoint.y - drawSize);
            canvas.drawPath(path, mPaintMark);
            Paint textPaint = newTextPen(Color.BLACK, 10);
            canvas.drawText(oPoint.markValue, oPoint.x - offset_x / 2, oPoint.y + offset_y / 2, textPaint);
        }

        for (DrawPath.DrawPoint oPoint : coordinatePoints_Left) {
            //左侧坐标刻度
            path = new Path();
            Paint mPaintMark = newPen(Color.GRAY, 3);
            path.moveTo(oPoint.x, oPoint.y);
            path.lineTo(oPoint.x + drawSize, oPoint.y);
            canvas.drawPath(path, mPaintMark);
            Paint textPaint = newTextPen(Color.BLACK, 10);
            // Left labels start at x = 0, inside the left margin.
            canvas.drawText(oPoint.markValue, 0, oPoint.y, textPaint);
        }
        // The right axis and its ticks appear only in z mode.
        if (hasZ) {
            //右-z坐标轴
            DrawPath.DrawPoint Loc_right_top = new DrawPath.DrawPoint(getWidth() - offset_x, 0);
            path = new Path();
            mPaintLarg = newPen(Color.GREEN, penSize_default);
            path.moveTo(Loc_right.x, Loc_right.y);
            path.lineTo(Loc_right_top.x, Loc_right_top.y);
            canvas.drawPath(path, mPaintLarg);
            drawTria(canvas, mPaintLarg, Loc_right.x, Loc_right.y, Loc_right_top.x, Loc_right_top.y, DeviceUtil.dip2px(getContext(), 6), DeviceUtil.dip2px(getContext(), 2));
            canvas.drawText(rightUnit, Loc_right_top.x - offset_x, Loc_right_top.y+offset_y/2, newTextPen(Color.BLACK, 12));
            for (DrawPath.DrawPoint oPoint : coordinatePoints_Right) {
                path = new Path();
                Paint mPaintMark = newPen(Color.GRAY, 3);
                path.moveTo(oPoint.x, oPoint.y);
                // Right ticks point inward, to the left of the axis.
                path.lineTo(oPoint.x-drawSize, oPoint.y);
                canvas.drawPath(path, mPaintMark);
                Paint textPaint = newTextPen(Color.BLACK, 10);
                canvas.drawText(oPoint.markValue, oPoint.x, oPoint.y, textPaint);
            }
        }
    }

    /**
     * Each warning line joins its stored endpoints. Before data, or after cleanData, the lists are
     * empty and nothing is visible.
     */
    private void drawWarmLine(Canvas canvas) {
        //告警上限线
        Path path = new Path();
        // Upper limit in red and lower limit in blue, both with a thinner pen of size 3.
        Paint mPaintDash = newPen(Color.RED, 3);
        for (int n = 0; n < coordinatePoints_Warm_Max.size(); n++) {
            DrawPath.DrawPoint oPoint = coordinatePoints_Warm_Max.get(n);
            if (n == 0) {
                path.moveTo(oPoint.x, oPoint.y);
            } else {
                path.lineTo(oPoint.x, oPoint.y);
            }
        }
        canvas.drawPath(path, mPaintDash);
        //告警下限线
        path = new Path();
        Paint mPaintMin = newPen(Color.BLUE, 3);
        for (int n = 0; n < coordinatePoints_Warm_Min.size(); n++) {
            DrawPath.DrawPoint oPoint = coordinatePoints_Warm_Min.get(n);
            if (n == 0) {
                path.moveTo(oPoint.x, oPoint.y);
            } else {
                path.lineTo(oPoint.x, oPoint.y);
            }
        }
        canvas.drawPath(path, mPaintMin);
    }

    /**
     * A non-positive width or height falls back to the view size.
     */
    public Bitmap getBitmap(int w, int h) {
        if (w <= 0 || h <= 0) {
            w = getWidth();
            h = getHeight();
        }
        // Drawing uses coordinates computed for the view size, so other sizes crop the chart or
        // leave empty space rather than rescaling it.
        Bitmap bitMap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitMap);
        drawToCanvas(canvas);
        return bitMap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch pass on to other handlers when drawing is disabled.
        if (!touchAble) {
            return false;
        }
        // Coordinates are truncated to whole pixels.
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Other actions change no stroke but still reach the listener below.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Each press starts a new stroke that remembers the current pen colour.
                curDrawPath = new DrawPath();
                curDrawPath.penColor = mPaint.getColor();

                DrawPath.DrawPoint point = new DrawPath.DrawPoint(x, y);
                curDrawPath.addPoint(point);
                mPath.moveTo(x, y);
                break;
            }
            // Each move adds a point to both the stored stroke and the live Path.
            case MotionEvent.ACTION_MOVE: {
                DrawPath.DrawPoint point = new DrawPath.DrawPoint(x, y);
                curDrawPath.addPoint(point);
                mPath.lineTo(x, y);
                break;
            }
            case MotionEvent.ACTION_UP: {
                // 保存当前绘制的路径
                savePath.add(curDrawPath);
                // The finished stroke is now drawn from savePath, so the live Path is emptied to
                // avoid drawing it twice.
                mPath.reset();
                break;
            }
        }
        // Fires on every handled event, including each move.
        if (mOnDrawListioner != null) {
            mOnDrawListioner.onModifyed(true);
        }
        return true;
    }

    /**
     * 清除画笔
     */
    public void cleanPaint() {
        // Removes the live stroke, all saved strokes and the redo history. Unlike
        // setSavePath(null), it does not notify the listener.
        try {
            mPath.reset();
            cleanRecord();
            setRefreshMark(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空已绘制及撤销的路径集合
     */
    private void cleanRecord() {
        // Any exception from clearing is swallowed.
        try {
            savePath.clear();
            savePath_redo.clear();
        } catch (Exception e) {

        }
    }

    /**
     * Only stores the flag.
     */
    private void setRefreshMark(boolean refresh) {
        refreshMark = refresh;
    }

    /**
     * 撤销
     */
    public void undo() {
        // Moves the newest stroke onto the redo stack. Example: strokes A, B, C and two undos
        // leave saved [A] and redo [C, B].
        if (savePath != null && savePath.size() > 0) {
            int index = savePath.size() - 1;
            DrawPath drawPath = savePath.get(index);
            savePath.remove(index);
            savePath_redo.add(drawPath);
            // Shows a toast on each successful undo.
            ToastUtil.showShortMsg(getContext(), "clickListener_Undo");
            if (mOnDrawListioner != null) {
                mOnDrawListioner.onModifyed(true);
            }
        }
        setRefreshMark(true);
    }

    /**
     * 重做
     */
    public void redo() {
        // Restores the most recently undone stroke: from saved [A] and redo [C, B], redo gives [A,
        // B]. New strokes do not clear the redo stack.
        if (savePath_redo != null && savePath_redo.size() > 0) {
            int index = savePath_redo.size() - 1;
            DrawPath drawPath = savePath_redo.get(index);
            savePath_redo.remove(index);
            savePath.add(drawPath);
            if (mOnDrawListioner != null) {
                mOnDrawListioner.onModifyed(true);
            }
        }
        setRefreshMark(true);
    }

    /**
     * 绘制任意角度三角
     *
     * @param canvas
     * @param paint
     * @param x0     基点x
     * @param y0     基点y
     * @param x1     线段终点x
     * @param y1     线段终点y
     * @param H      三角高度
     * @param L      三角半底宽
     */
    private void drawTria(Canvas canvas, Paint paint, float x0, float y0, float x1, float y1, int H, int L) {
        // d is the length of the segment; with equal endpoints it is 0 and the float divisions
        // yield NaN rather than throwing.
        double d = Math.sqrt((x0 - x1) * (x0 - x1) + (y0 - y1) * (y0 - y1));
        try {
            // sinB and cosB form the unit vector from (x0, y0) towards (x1, y1).
            float sinB = (float) ((x1 - x0) / d);
            float cosB = (float) ((y1 - y0) / d);
            //xD,yD三角底边中心点
            float xD = x1 - H * sinB;
            // The base centre lies H back from the tip along the segment.
            float yD = y1 - H * cosB;
            //按H、L画三角形
            Path tPath = new Path();// 绘制的多边形
            tPath.moveTo(x1, y1);// 此点为多边形的起点
            // Base corners lie L either side of the base centre, perpendicular to the segment.
            // Example: for the y axis pointing straight up, the corners are (x1 − L, y1 + H) and
            // (x1 + L, y1 + H).
            tPath.lineTo(xD + (L * cosB), yD - (L * sinB));
            tPath.lineTo(xD - (L * cosB), yD + (L * sinB));
            tPath.close(); // 使这些点构成封闭的多边形
            // Pens from newPen use STROKE style, so only the triangle's outline is drawn.
            canvas.drawPath(tPath, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Assigned directly by callers; each call site checks it for null first.
     */
    public OnDrawListioner mOnDrawListioner;

    /**
     * Each call in the shown code passes true, after strokes or the stroke list change.
     */
    public interface OnDrawListioner {
        public void onModifyed(boolean modify) ;
    }
}
